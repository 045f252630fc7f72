/*
 * Declares the cargo source and quotation endpoints as a Retrofit service of form-encoded POSTs
 * returning RxJava Observables. List queries parse into GoodsListBean or MyPriceBean, and detail,
 * accept, quote and delete calls return the raw ResponseBody.
 */
package com.mellalor.car.net.api;

import com.mellalor.car.bean.net.GoodsListBean;
import com.mellalor.car.bean.net.MyPriceBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * goodsList sends every filter as a form field next to page and pageSize, including start and end
 * city, vehicle model and length, position and the bulk flag. sendOrderList fixes "shippermodel"
 * in the URL query and has OkHttp percent-encode its non-ASCII value when building the request. It
 * uses the same path as OrderApi.sendOrderList but parses into GoodsListBean instead of
 * SendOrderBean. Keys differ only by case in places, such as "shipperId" and "shipperid", and are
 * sent as written.
 */
public interface SourceApi {
/**
     * 获取货源列表
     */
@FormUrlEncoded
@POST("huoyuan.aspx?action=default")
Observable<GoodsListBean> goodsList(@Field("page") int page, @Field("pageSize") int pageSize, @Field("StartCity") String StartCity,
                                    @Field("EndCity") String EndCity, @Field("ShipperModel") String ShipperModel, @Field("sVehicleModel") String sVehicleModel
        , @Field("sVehicleLength") String sVehicleLength, @Field("positionX") String positionX, @Field("positionY") String positionY
        , @Field("isBulkGoods") String isBulkGoods);

    /**
     * 货找车列表
     */
    @FormUrlEncoded
    @POST("HuoYuan.aspx?action=findgoods")
    Observable<GoodsListBean> goodsFindList(@Field("page") int page, @Field("pageSize") int pageSize,@Field("positionX") String positionX, @Field("positionY") String positionY);

    /**
     * 货源详情
     */
    @FormUrlEncoded
    @POST("huoyuan.aspx?action=show")
    Observable<ResponseBody> goodsDetail(@Field("shipperId") String shipperId);

    /**
     * TMS货源详情
     */
    @FormUrlEncoded
    @POST("TMSSystem.aspx?action=getshipperdetail")
    Observable<ResponseBody> goodsTMsDetail(@Field("shipperId") String shipperId);

    /**
     * 确认接收订单
     */
    @FormUrlEncoded
    @POST("order.aspx?action=savefast")
    Observable<ResponseBody> getSource(@Field("shipperid") String shipperid, @Field("PasswordTo") String PasswordTo);

    /**
     * 提交报价
     */
    @FormUrlEncoded
    @POST("Offer.aspx?action=save")
    Observable<ResponseBody> submitMoney(@Field("shipperid") String shipperid, @Field("Amount") String amount,
                                      @Field("Remark") String remark);

    /**
     * 我的报价
     */
    @FormUrlEncoded
    @POST("offer.aspx?action=this")
    Observable<MyPriceBean> offerList(@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 删除我的报价
     */
    @FormUrlEncoded
    @POST("offer.aspx?action=del")
    Observable<ResponseBody> delOffer(@Field("OfferID") String offerID);

    /**
     * 指定装车-获取待装车-订单对象信息
     */
    @FormUrlEncoded
    @POST("huoyuan.aspx?action=default&shippermodel=定向")
    Observable<GoodsListBean> sendOrderList(@Field("page") int page, @Field("pageSize") int pageSize);
}
