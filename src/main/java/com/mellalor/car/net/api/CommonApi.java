/*
 * Declares general-purpose Retrofit endpoints: SMS codes for general use, registration and login,
 * multi-file upload, vehicle type, vehicle length and goods type lists, an app update check,
 * company lookups, configuration, binding a parent user, location reporting, listing and editing
 * empty-vehicle sources, help articles, feedback threads, system messages, and contract
 * confirmation or cancellation. Every method returns a cold RxJava Observable, so the POST goes
 * out only when it is subscribed, and the result arrives through that subscription.
 */
package com.mellalor.car.net.api;

import com.mellalor.car.bean.net.CarShapeBean;
import com.mellalor.car.bean.net.CarSizeBean;
import com.mellalor.car.bean.net.EmptyListBean;
import com.mellalor.car.bean.net.FeedbackDetailBean;
import com.mellalor.car.bean.net.FeedbackListBean;
import com.mellalor.car.bean.net.GoodTypeBean;
import com.mellalor.car.bean.net.HelpListBean;
import com.mellalor.car.bean.net.MsgListBean;
import com.mellalor.car.bean.net.UploadBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface CommonApi {
    //发送手机短信
    @FormUrlEncoded
    @POST("User.aspx?action=SendMobile")
    Observable<ResponseBody> getMsg(@Field("strMobile") String mobile);

    //文件上传
    @POST("fileUpload.aspx?action=saveMultiple")
    @Multipart
    Observable<UploadBean> uploadFiles(@Part List<MultipartBody.Part> files);

    //获取验证码
    @FormUrlEncoded
    @POST("Register.aspx?action=message")
    Observable<ResponseBody> getRegMsg(@Field("Mobile") String mobile, @Field("strKey") String key);

    //获取登录验证码
    @FormUrlEncoded
    @POST("Login.aspx?action=message")
    Observable<ResponseBody> getLoginMsg(@Field("UserName") String mobile, @Field("strKey") String key);

    //获取车型信息
    @POST("SiteVehicle.aspx?action=default")
    Observable<CarShapeBean> getCarShape();

    //获取车长
    @POST("SiteVehicle.aspx?action=vehiclelength")
    Observable<CarSizeBean> getCarSize();

    //货物类型
    @POST("HWClass.aspx?action=default")
    Observable<GoodTypeBean> getGoodType();

    //更新APP
    @POST("Edition.aspx?action=default&DeviceType=Android&ProductType=Driver")
    Observable<ResponseBody> updateApp();

    //获取56物流公司信息
    @FormUrlEncoded
    @POST("UserCompany.aspx?action=getinfo")
    Observable<ResponseBody> get56Company(@Field("UserID") String userid);

    //获取用户物流公司信息
    @FormUrlEncoded
    @POST("UserHolder.aspx?action=getinfo")
    Observable<ResponseBody> getUserCompany(@Field("UserID") String holdid);

    //获取配置信息
    @POST("Often.aspx?action=config&configName=HWXml")
    Observable<ResponseBody> getConfig();

    //设置上级
    @FormUrlEncoded
    @POST("User.aspx?action=saveparent")
    Observable<ResponseBody> setParent(@Field("ParentID") String parid);

    //提交位置
    @FormUrlEncoded
    @POST("user.aspx?action=position")
    Observable<ResponseBody> submitLoaction(@Field("positionX") String positionX,
                                            @Field("positionY") String positionY,
                                            @Field("strProvince") String Province,
                                            @Field("strCity") String City,
                                            @Field("strLocation") String Location);

    //空车源列表
    @FormUrlEncoded
    @POST("CarSource.aspx?action=mine")
    Observable<EmptyListBean> getMyEmpty(@Field("page") int page, @Field("pageSize") int pageSize);

    //发空车源
    @FormUrlEncoded
    @POST("CarSource.aspx?action=save")
    Observable<ResponseBody> releaseEmpty(@Field("StartCity") String startCity,
                                          @Field("EndCity") String endCity,
                                          @Field("sVehicleWeight") String vehicleWeight,
                                          @Field("SendDate") String sendDate);

    //空车源编辑
    @FormUrlEncoded
    @POST("CarSource.aspx?action=edit")
    Observable<ResponseBody> changeEmpty(@Field("CarID") String ID, @Field("StartCity") String startCity,
                                         @Field("EndCity") String EndCity, @Field("sVehicleWeight") String vehicleWeight,
                                         @Field("SendDate") String sendDate);

    //删除空车源
    @FormUrlEncoded
    @POST("CarSource.aspx?action=del")
    Observable<ResponseBody> delEmptyRecord(@Field("ID") String id);

    //获取帮助列表
    @FormUrlEncoded
    @POST("news.aspx?action=default")
    Observable<HelpListBean> getHelpList(@Field("ClassID") String classId, @Field("page") int page, @Field("pageSize") int pageSize);

    //发起反馈
    @FormUrlEncoded
    @POST("UserGuest.aspx?action=save")
    Observable<ResponseBody> releaseFeedback(@Field("strContext") String strContext);

    //我的反馈
    @FormUrlEncoded
    @POST("UserGuest.aspx")
    Observable<FeedbackListBean> myFeedback(@Field("page") int page, @Field("pageSize") int pageSize);

    //反馈详情
    @FormUrlEncoded
    @POST("UserGuest.aspx?action=show")
    Observable<FeedbackDetailBean> feedbackDetail(@Field("GuestID") String guestID);

    //反馈回复
    @FormUrlEncoded
    @POST("UserGuest.aspx?action=reply")
    Observable<ResponseBody> replyFeedback(@Field("GuestID") String GuestID, @Field("strContext") String strContext);

    //获取系统消息个数
    @POST("pushCenter.aspx?action=total")
    Observable<ResponseBody> getMsgCount();

    //获取系统消息列表
    @FormUrlEncoded
    @POST("pushCenter.aspx?action=default")
    Observable<MsgListBean> getMsgList(@Field("page") int page, @Field("pageSize") int pageSize);

    //系统消息设为已读
    @FormUrlEncoded
    @POST("pushCenter.aspx?action=display")
    Observable<ResponseBody> redMsg(@Field("PushID") String pushId);

    //确认合同
    @POST("userCooked.aspx?action=confirm")
    @FormUrlEncoded
    Observable<ResponseBody> confirmContract(@Field("UserID") String userId);

    //取消合同
    @POST("userCooked.aspx?action=confirmcancel")
    @FormUrlEncoded
    Observable<ResponseBody> cancelContract(@Field("UserID") String userId);
}
