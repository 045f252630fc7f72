/*
 * Declares the receiver and sign-authorization endpoints as a Retrofit service of form-encoded
 * POSTs, each returning an RxJava Observable that sends nothing until subscribed. Paged queries
 * are parsed into beans, while status and action calls return the raw ResponseBody.
 */
package com.mellalor.car.net.api;

import com.mellalor.car.bean.net.OrderReceiverBean;
import com.mellalor.car.bean.net.ReceiverDriverBean;
import com.mellalor.car.bean.net.SearchReceiverBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReceiverApi {
    /**
     * 获取接收人信息
     */
    @POST("UserReceiver.aspx?action=default")
    Observable<ResponseBody> getReceiverInfo();

    /**
     * 获取接收人
     */
    @FormUrlEncoded
    @POST("orderReceiver.aspx?action=default")
    Observable<OrderReceiverBean> orderReceivers(@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 获取接收人
     */
    @FormUrlEncoded
    @POST("UserReceiver.aspx?action=this")
    Observable<ReceiverDriverBean> receiverDriver(@Field("isFast") String isFast, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 设置接收人
     */
    @FormUrlEncoded
    @POST("UserReceiver.aspx?action=save")
    Observable<ResponseBody> setReceiver(@Field("FormID") String FormID, @Field("PasswordTo") String PasswordTo);

    /**
     * 设置接收人
     */
    @FormUrlEncoded
    @POST("orderReceiver.aspx?action=save")
    Observable<ResponseBody> setOrderReceiver(@Field("username") String username, @Field("PasswordTo") String PasswordTo);

    /**
     * 设置默认接收人
     */
    @FormUrlEncoded
    @POST("orderReceiver.aspx?action=editsave")
    Observable<ResponseBody> setDefault(@Field("ReceiverId") String ReceiverId, @Field("username") String username, @Field("isDefault") String isDefault);

    /**
     * 删除预制接收人
     */
    @FormUrlEncoded
    @POST("orderReceiver.aspx?action=del")
    Observable<ResponseBody> del(@Field("ReceiverId") String ReceiverId);

    /**
     * 拒绝接收人申请
     */
    @FormUrlEncoded
    @POST("UserReceiver.aspx?action=dismiss")
    Observable<ResponseBody> cancelRequest(@Field("ReceiverId") String ReceiverId, @Field("PasswordTo") String PasswordTo);

    /**
     * 同意接收人申请
     */
    @FormUrlEncoded
    @POST("UserReceiver.aspx?action=confirm")
    Observable<ResponseBody> agreeRequest(@Field("ReceiverId") String ReceiverId, @Field("PasswordTo") String PasswordTo);

    /**
     * 解绑接收人
     */
    @FormUrlEncoded
    @POST("UserReceiver.aspx?action=remove")
    Observable<ResponseBody> unBindReceiver(@Field("FormID") String FormID, @Field("PasswordTo") String PasswordTo);

    /**
     * 搜索接收人
     */
    @FormUrlEncoded
    @POST("UserReceiver.aspx?action=search")
    Observable<SearchReceiverBean> searchReceiver(@Field("strKeyword") String strKeyword, @Field("page") int page, @Field("pageSize") int pageSize);
    /**
     * 获取实名认证二维码
     */
    @POST("signauthorization.aspx?action=authorization")
    Observable<ResponseBody> getAuthUrl();
    /**
     * 获取实名认证信息
     */
    @POST("signauthorization.aspx?action=query")
    Observable<ResponseBody> getAuthResult();

    /**
     * 获取授权信息
     */
    @POST("signauthorization.aspx?action=default")
    Observable<ResponseBody> authInfo();


}
