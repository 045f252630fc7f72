/*
 * Declares Retrofit endpoints for a user's delivery lines: a paged list filtered by user id and
 * line mode, and deletion by line id.
 */
package com.mellalor.car.net.api;

import com.mellalor.car.bean.net.LineListBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Both methods post form-encoded fields and return cold Observables; routeList is converted into
 * LineListBean, while delLine leaves the raw body to the caller.
 */
public interface LineApi {

    //获取我的线路
    @POST("UserDeliveryLine.aspx?action=default")
    @FormUrlEncoded
    Observable<LineListBean> routeList(@Field("userid") String id,@Field("LineMode") String line,
                                      @Field("page") int page, @Field("pageSize") int pageSize);

    //删除线路
    @POST("UserDeliveryLine.aspx?action=del")
    @FormUrlEncoded
    Observable<ResponseBody> delLine(@Field("LineID") String id);
}
