/*
 * Holds twelve text properties, each with a getter and setter, and does no parsing or checking of
 * the values it stores.
 */
package com.mellalor.car.bean.xml;

public class DeliveryXmlBean {

    /**
     * Fields have no access modifier, so any class in this package can read or write them directly
     * and bypass the setters.
     */
    String UserID;
    String Fullname;
    String IDnumber;
    String sVehicleModel;
    String sVehicleCategory;
    String sVehicleLength;
    String sVehicleWeight;
    String sVehicleWidth;
    String SportsCode;
    String isCertification;
    String strMobile;
    String Thumb;

    public String getThumb() {
        return Thumb;
    }

    public void setThumb(String thumb) {
        // No this. is needed: the parameter thumb differs in case from the field Thumb, so the
        // bare name refers to the field.
        Thumb = thumb;
    }

    public String getStrMobile() {
        return strMobile;
    }

    public void setStrMobile(String strMobile) {
        this.strMobile = strMobile;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getFullname() {
        return Fullname;
    }

    public void setFullname(String fullname) {
        Fullname = fullname;
    }

    public String getIDnumber() {
        return IDnumber;
    }

    public void setIDnumber(String IDnumber) {
        // Here the parameter has the same name as the field, so this. is required; without it the
        // statement would only reassign the parameter.
        this.IDnumber = IDnumber;
    }

    /**
     * The getter keeps the lowercase s after get, so JavaBeans introspection reports the property
     * as sVehicleModel.
     */
    public String getsVehicleModel() {
        return sVehicleModel;
    }

    public void setsVehicleModel(String sVehicleModel) {
        this.sVehicleModel = sVehicleModel;
    }

    public String getsVehicleCategory() {
        return sVehicleCategory;
    }

    public void setsVehicleCategory(String sVehicleCategory) {
        this.sVehicleCategory = sVehicleCategory;
    }

    public String getsVehicleLength() {
        return sVehicleLength;
    }

    public void setsVehicleLength(String sVehicleLength) {
        this.sVehicleLength = sVehicleLength;
    }

    public String getsVehicleWeight() {
        return sVehicleWeight;
    }

    public void setsVehicleWeight(String sVehicleWeight) {
        this.sVehicleWeight = sVehicleWeight;
    }

    public String getsVehicleWidth() {
        return sVehicleWidth;
    }

    public void setsVehicleWidth(String sVehicleWidth) {
        this.sVehicleWidth = sVehicleWidth;
    }

    public String getSportsCode() {
        return SportsCode;
    }

    public void setSportsCode(String sportsCode) {
        SportsCode = sportsCode;
    }

    public String getIsCertification() {
        return isCertification;
    }

    public void setIsCertification(String isCertification) {
        this.isCertification = isCertification;
    }
}
