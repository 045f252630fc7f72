/*
 * Declares the fleet endpoints as a Retrofit service of POSTs returning RxJava Observables. It
 * covers fleet info, vehicle and member lists, member lookup and removal, the fleet logo, and
 * delivery lines.
 */
package com.mellalor.car.net.api;

import com.mellalor.car.bean.net.TeamCarsBean;
import com.mellalor.car.bean.net.TeamDriversBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TeamApi {
    /**
     * 获取团队信息
     */
    @POST("userFleet.aspx?action=default")
    Observable<ResponseBody> teamInfo();

    /**
     * 获取车辆列表
     */
    @FormUrlEncoded
    @POST("UserFleetInfo.aspx?action=vbehiclelist")
    Observable<TeamCarsBean> carList(@Field("strKeyword") String strKeyword, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 获取团队成员列表
     */
    @FormUrlEncoded
    @POST("UserFleetInfo.aspx?action=driverlist")
    Observable<TeamDriversBean> memberList(@Field("strKeyword") String strKeyword, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 获取团队成员信息
     */
    @FormUrlEncoded
    @POST("UserFleetInfo.aspx?action=drivershow")
    Observable<ResponseBody> driverInfo(@Field("UserID") String UserID);

    /**
     * 删除团队成员信息
     */
    @FormUrlEncoded
    @POST("UserFleetInfo.aspx?action=del")
    Observable<ResponseBody> delUser(@Field("UserID") String UserID);
    /*
     * 从车队移除用户
     */
    @FormUrlEncoded
    @POST("UserFleet.aspx?action=deluser")
    Observable<ResponseBody> delMember(@Field("FleetID") String FleetID, @Field("FormID") String FormID);

    /**
     * 修改车队logo
     */
    @FormUrlEncoded
    @POST("UserFleetInfo.aspx?action=upload")
    Observable<ResponseBody> uploadTeamLogo(@Field("FleetThumb") String FleetThumb);

    /**
     * 添加线路
     */
    @FormUrlEncoded
    @POST("UserDeliveryLine.aspx?action=save")
    Observable<ResponseBody> addLine(@Field("LineMode") String LineMode,
                                     @Field("sProvince") String sProvince,
                                     @Field("sCity") String sCity,
                                     @Field("sCounty") String sCounty,
                                     @Field("eProvince") String eProvince,
                                     @Field("eCity") String eCity,
                                     @Field("eCounty") String eCounty,
                                     @Field("PriceRemark") String PriceRemark,
                                     @Field("strRemark") String strRemark
    );

    /**
     * 删除线路
     */
    @FormUrlEncoded
    @POST("UserDeliveryLine.aspx?action=del")
    Observable<ResponseBody> delLine(@Field("LineID") String lineID);

}
