/*
 * Declares Retrofit endpoints for the user's money features: the bill list filtered by mode and
 * date range, bank card listing, binding and deletion, recharge bank info, a lookup by city and
 * bank name, and withdrawal. Each method returns a cold RxJava Observable, so no request is sent
 * until a caller subscribes. Most send their arguments as form-encoded fields named by their
 * @Field annotations, and each path resolves against the base URL of the Retrofit instance that
 * creates this interface.
 */
package com.mellalor.car.net.api;

import com.mellalor.car.bean.net.BankListBean;
import com.mellalor.car.bean.net.BillListBean;
import com.mellalor.car.bean.net.UnionBankBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BillApi {

    //账单列表
    @POST("useramount.aspx?action=default")
    @FormUrlEncoded
    Observable<BillListBean> billList(@Field("Mode") String type, @Field("StartDate") String stime,
                                      @Field("EndDate") String etime, @Field("page") int page,
                                      @Field("pageSize") int pageSize);

    //银行卡列表
    @POST("userbank.aspx")
    @FormUrlEncoded
    Observable<BankListBean> bankList(@Field("page") int page, @Field("pageSize") int pageSize);

    //获取绑定银行卡相关信息
    @POST("Rechargeable.aspx?action=bank")
    Observable<ResponseBody> getRechargeInfo();

    //获取行联号
    @POST("userbank.aspx?action=getunion")
    @FormUrlEncoded
    Observable<UnionBankBean> getUnion(@Field("citysign") String city, @Field("bankname") String bankName);

    //绑定银行卡
    @POST("Userbank.aspx?action=save")
    @FormUrlEncoded
    Observable<ResponseBody> bindBank(@Field("Bankname") String bankname,
                                      @Field("AccountType") String accounttype,
                                      @Field("BankAccount") String BankAccount,
                                      @Field("Holdername") String Holdername,
                                      @Field("Provincename") String Provincename,
                                      @Field("Provincecode") String Provincecode,
                                      @Field("Cityname") String Cityname,
                                      @Field("Citycode") String Citycode,
                                      @Field("Branch") String branch,
                                      @Field("CertType") String certtype,
                                      @Field("CertNo") String CertNo,
                                      @Field("CardHolderAddress") String address,
                                      @Field("ContactLine") String contactline,
                                      @Field("Captcha") String captcha);

    //删除银行卡
    @POST("Bank.aspx?action=delBank")
    @FormUrlEncoded
    Observable<ResponseBody> delBank(@Field("bankid") String bankId);

    //提现
    @POST("Bank.aspx?action=APPtixian_user")
    @FormUrlEncoded
    Observable<ResponseBody> withdraw(@Field("BankId") String bankId, @Field("PasswordTo") String pass,
                                      @Field("Amount") String amount, @Field("Orderkey") String ok);
}
