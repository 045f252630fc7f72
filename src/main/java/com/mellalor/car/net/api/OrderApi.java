/*
 * Declares the order endpoints as a Retrofit service. Each method becomes a POST to a page path
 * relative to the client's base URL. The server action goes in the URL query string, and the
 * arguments go as form fields in the body. Results come back as RxJava Observables, which send
 * nothing until subscribed. Methods typed with a bean are parsed by the client's converter.
 * Methods typed with ResponseBody hand back the raw body for the caller to read and close. Order,
 * TMS order, freight change, log, track, damage and evaluation calls all share this one pattern.
 */
package com.mellalor.car.net.api;

import com.mellalor.car.bean.net.ChangeListBean;
import com.mellalor.car.bean.net.ChildOrdersBean;
import com.mellalor.car.bean.net.ContractListBean;
import com.mellalor.car.bean.net.ExceptionListBean;
import com.mellalor.car.bean.net.LocationListBean;
import com.mellalor.car.bean.net.LogListBean;
import com.mellalor.car.bean.net.MoreCommentBean;
import com.mellalor.car.bean.net.MyCommentBean;
import com.mellalor.car.bean.net.OrderListBean;
import com.mellalor.car.bean.net.OrderLogsBean;
import com.mellalor.car.bean.net.SendOrderBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface OrderApi {
    /**
     * 承运方订单列表
     */
    @FormUrlEncoded
    @POST("order.aspx?action=shipment")
    Observable<OrderListBean> orderList(@Field("isFast") String isFast, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 承运方指定订单列表
     */
    @FormUrlEncoded
    @POST("order.aspx?action=showdistribute")
    Observable<ChildOrdersBean> getChildOrder(@Field("orderid") String orderId, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 订单价格详情
     */
    @FormUrlEncoded
    @POST("OrderFare.aspx?action=history")
    Observable<ChangeListBean> myChangeList(@Field("orderid") String orderId, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 司机运费变更列表
     */
    @FormUrlEncoded
    @POST("OrderFare.aspx?action=driverfare")
    Observable<ChangeListBean> changeList(@Field("orderid") String orderId, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 承运方直接接收接口
     */
    @FormUrlEncoded
    @POST("order.aspx?action=straight")
    Observable<ResponseBody> acceptOrder(@Field("ShipperID") String shipperId, @Field("ContractorID") String ContractorID
            , @Field("DriverID") String driverId, @Field("VehicleID") String vehicleId, @Field("OrderAmount") String orderAmount);

    /**
     * 承运方拒绝接口
     */
    @FormUrlEncoded
    @POST("offer.aspx?action=dismiss")
    Observable<ResponseBody> refuseOrder(@Field("shipperId") String shipperId);

    /**
     * 更改订单售卖价格
     */
    @FormUrlEncoded
    @POST("OrderFare.aspx?action=save")
    Observable<ResponseBody> changeAmount(@Field("orderid") String shipperId, @Field("fareModel") String fareModel
            , @Field("Amount") String amount, @Field("Remark") String remark);

    /**
     * 确认变更
     */
    @FormUrlEncoded
    @POST("{type}?action=confirm")
    Observable<ResponseBody> confirmChange(@Path("type") String type, @Field("OrderID") String orderId, @Field("FareId") String fareId);
    /**
     * 取消
     */
    @FormUrlEncoded
    @POST("{type}?action=dismiss")
    Observable<ResponseBody> refuseChange(@Path("type") String type, @Field("OrderID") String orderId, @Field("FareId") String fareId);

    /**
     * 获取某个订单详情
     */
    @FormUrlEncoded
    @POST("order.aspx?action=show")
    Observable<ResponseBody> orderInfo(@Field("OrderID") String orderId, @Field("subid") String subId);
    /**
     * 获取某个订单详情
     */
    @FormUrlEncoded
    @POST("tmssystem.aspx?action=show")
    Observable<ResponseBody> tmsOrderInfo(@Field("OrderID") String orderId);
    /**
     * 获取某个订单详情
     */
    @FormUrlEncoded
    @POST("order.aspx?action=show")
    Observable<ResponseBody> orderInfo(@Field("OrderID") String orderId);

    /**
     * 获取日志
     */
    @FormUrlEncoded
    @POST("OrderDaily.aspx")
    Observable<OrderLogsBean> logList(@Field("orderid") String orderId, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 获取日志(新)
     */
    @FormUrlEncoded
    @POST("OrderDaily.aspx")
    Observable<LogListBean> getOrderLog(@Field("orderid") String orderId, @Field("page") int page, @Field("pageSize") int pageSize);
    /**
     * 获取TMS订单日志(新)
     */
    @FormUrlEncoded
    @POST("TMSSystem.aspx?action=getdaily")
    Observable<LogListBean> getTmsLog(@Field("orderid") String orderId, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("order.aspx?action=cancel")
    Observable<ResponseBody> cancelOrder(@Field("OrderID") String orderId);
/**
     * 取消TMS订单
     */
    @FormUrlEncoded
    @POST("tmssystem.aspx?action=cancel")
    Observable<ResponseBody> cancelTmsOrder(@Field("OrderID") String orderId);

    /**
     * 删除订单
     */
    @FormUrlEncoded
    @POST("order.aspx?action=del")
    Observable<ResponseBody> delOrder(@Field("OrderID") String orderId);

    /**
     * 订单评价
     */
    @FormUrlEncoded
    @POST("Evaluate.aspx?action=save")
    Observable<ResponseBody> submitEvaluate(@Field("orderid") String orderId, @Field("UserID") String userId,
                                            @Field("StarNumber") String starNumber, @Field("strTags") String tags, @Field("strContext") String context);

    /**
     * 获取订单轨迹点
     */
    @FormUrlEncoded
    @POST("orderLine.aspx")
    Observable<LocationListBean> getLocationList(@Field("orderid") String orderId, @Field("SubID") String SubID);

    /**
     * 获取TMS订单轨迹点
     */
    @FormUrlEncoded
    @POST("tmssystem.aspx?action=getlines")
    Observable<LocationListBean> getTmsLocationList(@Field("orderid") String orderId);

    /**
     * 获取评价信息
     */
    @FormUrlEncoded
    @POST("Evaluate.aspx?action=show")
    Observable<ResponseBody> getEvaluateInfo(@Field("orderid") String orderId, @Field("UserID") String userId);

    /**
     * 确认到货
     */
    @FormUrlEncoded
    @POST("order.aspx")
    Observable<ResponseBody> confirmArrived(@Field("action") String action, @Field("OrderID") String orderId,
                                            @Field("SubID") String SubID, @Field("PositionX") String PositionX, @Field("PositionY") String PositionY, @Field("strLocation") String strLocation);
    /**
     * 确认TMS到货
     */
    @FormUrlEncoded
    @POST("tmssystem.aspx?action=savearrive")
    Observable<ResponseBody> confirmTmsArrived(@Field("OrderID") String orderId,
                                            @Field("PositionX") String PositionX, @Field("PositionY") String PositionY, @Field("strLocation") String strLocation);

    /**
     * 确认装车
     */
    @FormUrlEncoded
    @POST("order.aspx")
    Observable<ResponseBody> confirmLoading(@Field("action") String action, @Field("OrderID") String orderId,
                                            @Field("SubID") String SubID, @Field("PositionX") String PositionX, @Field("PositionY") String PositionY, @Field("strLocation") String strLocation);
    /**
     * 确认TMS装车
     */
    @FormUrlEncoded
    @POST("tmssystem.aspx?action=saveload")
    Observable<ResponseBody> confirmTmsLoading(@Field("OrderID") String orderId, @Field("PositionX") String PositionX,
                                               @Field("PositionY") String PositionY, @Field("strLocation") String strLocation);

    /**
     * 理货信息
     */
    @FormUrlEncoded
    @POST("order.aspx?action=savescort")
    Observable<ResponseBody> submitBigInfo(@Field("OrderID") String orderId, @Field("BulkGoodsInfo") String BulkGoodsInfo);

    /**
     * 拆分订单
     */
    @FormUrlEncoded
    @POST("order.aspx?action=distribute")
    Observable<ResponseBody> divideChildOrder(@Field("OrderID") String orderId, @Field("SubXml") String SubXml);

    /**
     * 继续装车
     */
    @FormUrlEncoded
    @POST("order.aspx?action=restartload")
    Observable<ResponseBody> restartLoading(@Field("action") String action, @Field("OrderID") String OrderID
            , @Field("SubID") String SubID, @Field("PositionX") String PositionX,
                                            @Field("PositionY") String PositionY, @Field("strLocation") String strLocation);

    /**
     * 暂停装车
     */
    @FormUrlEncoded
    @POST("order.aspx?action=pauseload")
    Observable<ResponseBody> pauseLoading(@Field("action") String action, @Field("OrderID") String OrderID
            , @Field("SubID") String SubID, @Field("PositionX") String PositionX,
                                          @Field("PositionY") String PositionY, @Field("strLocation") String strLocation);

    /**
     * 变更订单（分单接口）
     */
    @FormUrlEncoded
    @POST("order.aspx?action=changeorder")
    Observable<ResponseBody> changeLoading(@Field("action") String action, @Field("OrderID") String OrderID
            , @Field("SubID") String SubID, @Field("PositionX") String PositionX,
                                           @Field("PositionY") String PositionY, @Field("strLocation") String strLocation);

    /**
     * 获取电子合同
     */
    @FormUrlEncoded
    @POST("OrderContract.aspx?action=default")
    Observable<ContractListBean> getContractList(@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 上传回单
     */
    @FormUrlEncoded
    @POST("order.aspx?action=receipt")
    Observable<ResponseBody> uploadOrderTicket(@Field("OrderID") String orderId, @Field("strReceipt") String strReceipt);

    /**
     * 指派接收人
     */
    @FormUrlEncoded
    @POST("order.aspx?action=saveReceiver")
    Observable<ResponseBody> setOrderReceiver(@Field("orderId") String orderId, @Field("ReceiverID") String ReceiverID);

    /**
     * 确认TMS订单
     */
    @FormUrlEncoded
    @POST("tmssystem.aspx?action=saveorder")
    Observable<ResponseBody> confirmTmsOrder(@Field("shipperId") String shipperId);

    /**
     * 拒绝TMS订单
     */
    @FormUrlEncoded
    @POST("TMSSystem.aspx?action=cancelshipper")
    Observable<ResponseBody> refuseTmsOrder(@Field("shipperId") String shipperId);

    /**
     * 上传TMS回单
     */
    @FormUrlEncoded
    @POST("tmssystem.aspx?action=receipt")
    Observable<ResponseBody> uploadTmsOrderTicket(@Field("OrderID") String orderId, @Field("strReceipt") String strReceipt);

    /**
     * 指定装车-获取待装车-订单对象信息
     */
    @FormUrlEncoded
    @POST("huoyuan.aspx?action=default&shippermodel=定向")
    Observable<SendOrderBean> sendOrderList(@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 查看异常信息
     */
    @FormUrlEncoded
    @POST("OrderDamage.aspx?action=default")
    Observable<ExceptionListBean> getDamages(@Field("orderid") String orderId, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 同意异常
     */
    @FormUrlEncoded
    @POST("OrderDamage.aspx?action=agree")
    Observable<ResponseBody> confirmDamages(@Field("damageid") String damageId);

    /**
     * 拒绝异常
     */
    @FormUrlEncoded
    @POST("OrderDamage.aspx?action=disagree")
    Observable<ResponseBody> refuseDamages(@Field("damageid") String damageId);

    /**
     * 查看评价信息
     */
    @FormUrlEncoded
    @POST("Evaluate.aspx?action=getmyevalu")
    Observable<MyCommentBean> getMyComment(@Field("page") int page, @Field("pageSize") int pageSize);
    /**
     * 查看评价-更多
     */
    @FormUrlEncoded
    @POST("Evaluate.aspx?action=gethzevaluate")
    Observable<MoreCommentBean> getMoreComment(@Field("UserID") String userId,@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 获取实载计算后的重量和方量
     */
    @FormUrlEncoded
    @POST("Order.aspx?action=computer")
    Observable<ResponseBody> orderCountInfo(@Field("userModel") String userModel);
}
