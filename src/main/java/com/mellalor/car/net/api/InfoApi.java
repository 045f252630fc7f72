/*
 * Declares Retrofit endpoints for add-on services: banner ads by name, vehicle owner and existence
 * checks, last known location and history track queries by plate or by frame number, fuel top-up,
 * and cargo insurance configuration, lookup, listing, submission and confirmation. Each returns a
 * cold RxJava Observable that posts only when subscribed.
 */
package com.mellalor.car.net.api;

import com.mellalor.car.bean.net.InsuranceListBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Only insuranceList is converted into a bean; every other method returns the raw ResponseBody for
 * the caller to parse. searchNumRoute and searchVinRoute post to the same action and differ only
 * in sending the number as LicenseCode or as Framenumber. confirmSearchPay, rechargeOilSMS and
 * confirmInsurance each send an id together with a captcha field. The password field is spelled
 * passwordto or PasswordTo depending on the method. submitInsurance sends eighteen string fields
 * in parameter order, and getInsuranceConfig posts no form fields, choosing its config through the
 * query string.
 */
public interface InfoApi {

    //广告
    @POST("Advert.aspx?action=show")
    @FormUrlEncoded
    Observable<ResponseBody> getBanner(@Field("Advertname") String adname);

    //车辆核实
    @POST("SinoiovAPI.aspx?action=checkOwnerByVclNo")
    @FormUrlEncoded
    Observable<ResponseBody> checkOwner(@Field("LicenseCode") String licenseCode, @Field("ownerName") String ownerName,
                                        @Field("ownerPhone") String ownerPhone, @Field("passwordto") String passwordto);

    //车辆核实
    @POST("SinoiovAPI.aspx?action=checkTruckExist")
    @FormUrlEncoded
    Observable<ResponseBody> checkTruckExist(@Field("LicenseCode") String licenseCode);

    //最后位置
    @POST("SinoiovAPI.aspx?action=vLastLocationV3")
    @FormUrlEncoded
    Observable<ResponseBody> lastLocation(@Field("LicenseCode") String licenseCode,
                                          @Field("passwordto") String pass);

    //核实短信确认payId
    @POST("SinoiovAPI.aspx?action=confirm")
    @FormUrlEncoded
    Observable<ResponseBody> confirmSearchPay(@Field("transferId") String payId,
                                              @Field("Captcha") String code);

    //根据车牌号查询历史轨迹
    @POST("SinoiovAPI.aspx?action=vHisTrack24")
    @FormUrlEncoded
    Observable<ResponseBody> searchNumRoute(@Field("LicenseCode") String num,
                                            @Field("passwordto") String password);

    //根据车架号查询历史轨迹
    @POST("SinoiovAPI.aspx?action=vHisTrack24")
    @FormUrlEncoded
    Observable<ResponseBody> searchVinRoute(@Field("Framenumber") String num,
                                            @Field("passwordto") String password);

    //充油
    @POST("Nucarf.aspx?action=apply")
    @FormUrlEncoded
    Observable<ResponseBody> rechargeOil(@Field("Amount") String money,
                                         @Field("PasswordTo") String password);

    //充油确认
    @POST("Nucarf.aspx?action=confirm")
    @FormUrlEncoded
    Observable<ResponseBody> rechargeOilSMS(@Field("TransferID") String id,
                                            @Field("Captcha") String code);


    //查询保险配置
    @POST("Often.aspx?action=config&configName=SaferXml")
    Observable<ResponseBody> getInsuranceConfig();

    //查看保险信息
    @POST("orderSafer.aspx?action=show")
    @FormUrlEncoded
    Observable<ResponseBody> getInsuranceInfo(@Field("saferid") String saferid);

    //获取保单列表
    @POST("orderSafer.aspx?action=default")
    @FormUrlEncoded
    Observable<InsuranceListBean> insuranceList(@Field("page") int page, @Field("pageSize") int pageSize);

    //提交投保信息
    @POST("orderSafer.aspx?action=save&isApp=1")
    @FormUrlEncoded
    Observable<ResponseBody> submitInsurance(@Field("OrderKey") String OrderKey, @Field("OrderID") String OrderID, @Field("Safername") String Safername,
                                             @Field("Classname") String Classname, @Field("strTitle") String strTitle,
                                             @Field("strWeight") String strWeight, @Field("strVolume") String strVolume,
                                             @Field("StartCity") String StartCity, @Field("EndCity") String EndCity,
                                             @Field("SaferAmount") String SaferAmount, @Field("StarDate") String StarDate,
                                             @Field("LicenseCode") String LicenseCode, @Field("sVehicleModel") String sVehicleModel,
                                             @Field("HolderModel") String HolderModel, @Field("Holdername") String Holdername,
                                             @Field("HolderAddress") String HolderAddress, @Field("HolderCode") String HolderCode,
                                             @Field("passwordto") String passwordto);

    //确认投保信息
    @POST("orderSafer.aspx?action=confirm")
    @FormUrlEncoded
    Observable<ResponseBody> confirmInsurance(@Field("saferid") String saferid, @Field("captcha") String captcha);
}
