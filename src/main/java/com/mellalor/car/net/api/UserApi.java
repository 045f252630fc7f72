/*
 * Declares the app's user and account endpoints as a Retrofit interface: each method POSTs to a
 * relative path whose action query value picks the server operation, and each returns the raw
 * ResponseBody wrapped in an RxJava Observable, leaving parsing to the caller. Paired methods read
 * and write the same resource; for example, an action=default call loads the team, driver or
 * vehicle record and the matching action=save call submits it. Methods with arguments send them as
 * form-urlencoded fields, except uploadPhoto, which sends multipart parts. The token and isAsyn
 * query parameters are not declared here; CustomerInterceptor, when installed on the client,
 * appends them to the URL.
 */
package com.mellalor.car.net.api;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * With an RxJava 2 call adapter, nothing is sent until the returned Observable is subscribed, and
 * each subscription issues its own request; the ResponseBody is a one-shot stream that must be
 * read or closed once.
 */
public interface UserApi {

    @POST("UserFleetInfo.aspx?action=default")
    Observable<ResponseBody> getTeamInfo();

    @FormUrlEncoded
    @POST("UserFleetInfo.aspx?action=save")
    Observable<ResponseBody> requestTeamVer(@Field("Fleetname") String Fleetname,
                                            @Field("FleetModel") String FleetModel,
                                            @Field("UserThumb") String UserThumb,
                                            @Field("FrontThumb") String FrontThumb,
                                            @Field("EmblemThumb") String EmblemThumb,
                                            @Field("LicenseThumb") String LicenseThumb,
                                            @Field("TransportThumb") String TransportThumb);

    @POST("UserDriverInfo.aspx?action=default")
    Observable<ResponseBody> getDriverInfo();

    /**
     * Same save pattern as requestTeamVer; the Thumb arguments are ordinary string fields, not
     * files, since only uploadPhoto sends multipart data.
     */
    @FormUrlEncoded
    @POST("UserDriverInfo.aspx?action=save")
    Observable<ResponseBody> requestDriverVer(@Field("UserName") String UserName,
                                              @Field("UserThumb") String UserThumb,
                                              @Field("FrontThumb") String FrontThumb,
                                              @Field("EmblemThumb") String EmblemThumb,
                                              @Field("DriversThumb") String DriversThumb,
                                              @Field("EmploymentThumb") String EmploymentThumb);

    @POST("UserVehicleInfo.aspx?action=default")
    Observable<ResponseBody> getCarInfo();

    /**
     * Argument order must match the annotated keys one to one; swapping two String arguments at a
     * call site still compiles but posts the values under the wrong keys.
     */
    @FormUrlEncoded
    @POST("UserVehicleInfo.aspx?action=save")
    Observable<ResponseBody> requestCarVer(@Field("sVehicleModel") String sVehicleModel,
                                           @Field("sVehicleLength") String sVehicleLength,
                                           @Field("sVehicleWeight") String sVehicleWeight,
                                           @Field("VehicleThumb") String VehicleThumb,
                                           @Field("SportsThumb") String SportsThumb,
                                           @Field("TransportThumb") String TransportThumb,
                                           @Field("VehicleDockingThumb1") String VehicleDockingThumb1,
                                           @Field("VehicleDockingThumb2") String VehicleDockingThumb2,
                                           @Field("VehicleDockingThumb3") String VehicleDockingThumb3);

    /**
     * Reads the record that saveVerInfo writes through the same UserVehicle.aspx page.
     */
    @POST("UserVehicle.aspx?action=default")
    Observable<ResponseBody> getVerInfo();

    /**
     * Nineteen fields, all of them Strings with similar names, so callers must pass them
     * positionally in this exact order; keys such as transportCode, transportCompany and
     * transportThumb start with a lower-case letter here, unlike TransportThumb in requestTeamVer
     * and requestCarVer, and are sent as spelled.
     */
    @FormUrlEncoded
    @POST("UserVehicle.aspx?action=save")
    Observable<ResponseBody> saveVerInfo(@Field("Fullname") String Fullname,
                                         @Field("IdNumber") String IdNumber,
                                         @Field("sVehicleModel") String sVehicleModel,
                                         @Field("sVehicleLength") String sVehicleLength,
                                         @Field("sVehicleWeight") String sVehicleWeight,
                                         @Field("SportsCode") String SportsCode,
                                         @Field("LicenseCode") String LicenseCode,
                                         @Field("transportCode") String transportCode,
                                         @Field("transportCompany") String transportCompany,
                                         @Field("HoldThumb") String HoldThumb,
                                         @Field("SportsThumb") String SportsThumb,
                                         @Field("transportThumb") String transportThumb,
                                         @Field("DriverThumb") String DriverThumb,
                                         @Field("HeadThumb") String HeadThumb,
                                         @Field("DriverCode") String DriverCode,
                                         @Field("sVehicleCategory") String sVehicleCategory,
                                         @Field("EmploymentCode") String EmploymentCode,
                                         @Field("EmploymentThumb") String EmploymentThumb,
                                         @Field("SideThumb") String SideThumb);


    /**
     * Unlike getUserInfo, which takes no argument, this call names the member to load through the
     * UserID field.
     */
    @FormUrlEncoded
    @POST("User.aspx?action=showMember")
    Observable<ResponseBody> getOtherInfo(@Field("UserID") String UserID);

    @POST("User.aspx?action=default")
    Observable<ResponseBody> getUserInfo();

    /**
     * Sends only the Nickname field; no other profile value is part of this form.
     */
    @FormUrlEncoded
    @POST("User.aspx?action=saveprofile")
    Observable<ResponseBody> saveProfile(@Field("Nickname") String Nickname);


    /**
     * This password login and the captcha login below share DeviceType, DeviceCode and UserName,
     * and differ only in whether the fourth field is Password or Captcha.
     */
    @FormUrlEncoded
    @POST("Login.aspx?action=start")
    Observable<ResponseBody> loginAccount(@Field("DeviceType") String DeviceType,
                                          @Field("DeviceCode") String DeviceCode,
                                          @Field("UserName") String UserName,
                                          @Field("Password") String Password);


    @FormUrlEncoded
    @POST("Login.aspx?action=mlogin")
    Observable<ResponseBody> codeLoginAccount(@Field("DeviceType") String DeviceType,
                                              @Field("DeviceCode") String DeviceCode,
                                              @Field("UserName") String UserName,
                                              @Field("Captcha") String Captcha);


    /**
     * Registration sends the captcha in the same form as the account data, alongside the
     * DeviceType and DeviceCode fields that the login calls also send.
     */
    @FormUrlEncoded
    @POST("Register.aspx?action=start")
    Observable<ResponseBody> regAccount(@Field("DeviceType") String DeviceType,
                                        @Field("DeviceCode") String DeviceCode,
                                        @Field("UserName") String UserName,
                                        @Field("Password") String Password,
                                        @Field("Nickname") String Nickname,
                                        @Field("UserModel") String UserModel,
                                        @Field("Captcha") String Captcha,
                                        @Field("strAddtime") String strAddtime);


    /**
     * Resets the password through the Login page using UserName and Captcha, so no old password is
     * needed, unlike savePassword on User.aspx, which sends oldPassword.
     */
    @FormUrlEncoded
    @POST("Login.aspx?action=resetpassword")
    Observable<ResponseBody> forgetPwd(@Field("UserName") String UserName,
                                       @Field("Captcha") String Captcha,
                                       @Field("Password") String Password);


    /**
     * Uses action=show rather than default; its save counterpart is saveOpenInfo.
     */
    @POST("UserParts.aspx?action=show")
    Observable<ResponseBody> getOpenInfo();


    /**
     * Thirty form fields in one call; every argument is a String, so the compiler cannot catch a
     * swapped address, contact or certificate value, and each one must line up with the key
     * annotated beside it.
     */
    @FormUrlEncoded
    @POST("UserParts.aspx?action=save")
    Observable<ResponseBody> saveOpenInfo(@Field("Provincename") String Provincename,
                                          @Field("ProvinceCode") String ProvinceCode,
                                          @Field("Cityname") String Cityname,
                                          @Field("Citycode") String Citycode,
                                          @Field("Districtname") String Districtname,
                                          @Field("Districtcode") String Districtcode,
                                          @Field("Address") String Address,
                                          @Field("Alias") String Alias,
                                          @Field("ContactMobile") String ContactMobile,
                                          @Field("ContactName") String ContactName,
                                          @Field("ServicePhoneNo") String ServicePhoneNo,
                                          @Field("Email") String Email,
                                          @Field("LegalPerson") String LegalPerson,
                                          @Field("PrincipalMobile") String PrincipalMobile,
                                          @Field("PrincipalCertType") String PrincipalCertType,
                                          @Field("PrincipalCertNo") String PrincipalCertNo,
                                          @Field("PrincipalPerson") String PrincipalPerson,
                                          @Field("BussAuthNum") String BussAuthNum,
                                          @Field("CertPhotoA") String CertPhotoA,
                                          @Field("CertPhotoB") String CertPhotoB,
                                          @Field("LicensePhoto") String LicensePhoto,
                                          @Field("PrgPhoto") String PrgPhoto,
                                          @Field("IndustryLicensePhoto") String IndustryLicensePhoto,
                                          @Field("ShopPhoto") String ShopPhoto,
                                          @Field("ShopEntrancePhoto") String ShopEntrancePhoto,
                                          @Field("ShareholderName") String ShareholderName,
                                          @Field("ShareholderCertType") String ShareholderCertType,
                                          @Field("ShareholderCertNo") String ShareholderCertNo,
                                          @Field("ShareholderCertVld") String ShareholderCertVld,
                                          @Field("PrincipalCertVld") String PrincipalCertVld);


    /**
     * 上传图片
     */
    @Multipart
    @POST("User.aspx?action=SaveThumb")
    Observable<ResponseBody> uploadPhoto(@Part List<MultipartBody.Part> photos);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("User.aspx?action=SavePassword")
    Observable<ResponseBody> savePassword(@Field("oldPassword") String oldPassword, @Field("Password") String Password,
                                          @Field("SurePassword") String SurePassword);


    /**
     * Sets the password with a confirmation copy plus the isCaptcha and Captcha fields, and takes
     * no old password, unlike savePassword.
     */
    @FormUrlEncoded
    @POST("User.aspx?action=SavePasswordTo")
    Observable<ResponseBody> savePasswordTo(@Field("Password") String Password, @Field("PasswordToConfirm") String PasswordToConfirm,
                                            @Field("isCaptcha") String isCaptcha,
                                            @Field("Captcha") String Captcha);

    /**
     * 修改手机号码
     */
    @FormUrlEncoded
    @POST("User.aspx?action=SaveMobile")
    Observable<ResponseBody> saveMobile(@Field("oldMobile") String oldMobile, @Field("strMobile") String strMobile,
                                        @Field("Captcha") String Captcha);


}
