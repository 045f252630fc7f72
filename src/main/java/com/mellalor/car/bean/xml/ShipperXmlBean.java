/*
 * Holds twenty-six text properties, each behind a private field with a getter and setter. Every
 * value, including coordinates, distance, dates, weight and volume, is stored as a string exactly
 * as set. No unit, format or range is enforced, and callers convert as needed.
 */
package com.mellalor.car.bean.xml;

/**
 * Unlike DeliveryXmlBean, all fields here are private, so the accessors are the only way in from
 * outside the class.
 */
public class ShipperXmlBean   {

    private String ShipperID;
    private String ShipperKey;
    private String ShipperModel;
    private String ClassID;
    private String ClassName;
    private String StartCity;
    private String EndCity;
    private String StartAddress;
    private String EndAddress;
    private String sProvince;
    private String sCity;
    private String sCounty;
    private String eProvince;
    private String eCity;
    private String eCounty;
    /**
     * Coordinates stay as text; any distance or map calculation must parse them and handle null or
     * blank values itself.
     */
    private String sPositionX;
    private String sPositionY;
    private String ePositionX;
    private String ePositionY;
    /**
     * Stored independently of the position fields; nothing here recomputes it or checks it against
     * the coordinates.
     */
    private String Distance;
    /**
     * StartDate and StartTime are separate strings, and EndDate has no time partner; combining
     * them into one instant is left to callers.
     */
    private String StartDate;
    private String StartTime;
    private String EndDate;
    private String strWeight;
    private String strVolume;
    private String strContext;

    public String getShipperID() {
        return ShipperID;
    }

    public void setShipperID(String shipperID) {
        // The parameter shipperID differs in case from the field ShipperID, so the plain
        // assignment targets the field without this.
        ShipperID = shipperID;
    }

    public String getShipperKey() {
        return ShipperKey;
    }

    public void setShipperKey(String shipperKey) {
        ShipperKey = shipperKey;
    }

    public String getShipperModel() {
        return ShipperModel;
    }

    public void setShipperModel(String shipperModel) {
        ShipperModel = shipperModel;
    }

    public String getClassID() {
        return ClassID;
    }

    public void setClassID(String classID) {
        ClassID = classID;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getStartCity() {
        return StartCity;
    }

    public void setStartCity(String startCity) {
        StartCity = startCity;
    }

    public String getEndCity() {
        return EndCity;
    }

    public void setEndCity(String endCity) {
        EndCity = endCity;
    }

    public String getStartAddress() {
        return StartAddress;
    }

    public void setStartAddress(String startAddress) {
        StartAddress = startAddress;
    }

    public String getEndAddress() {
        return EndAddress;
    }

    public void setEndAddress(String endAddress) {
        EndAddress = endAddress;
    }

    /**
     * Getters for fields that start with a single lowercase letter capitalise it, as in
     * getSProvince. JavaBeans introspection keeps a name whose first two letters are upper case as
     * is, so it reports this property as SProvince, not sProvince. That differs from the
     * getsVehicleModel style in DeliveryXmlBean.
     */
    public String getSProvince() {
        return sProvince;
    }

    public void setSProvince(String sProvince) {
        // Parameter and field share the name sProvince, so this. is what makes the value stick.
        this.sProvince = sProvince;
    }

    public String getSCity() {
        return sCity;
    }

    public void setSCity(String sCity) {
        this.sCity = sCity;
    }

    public String getSCounty() {
        return sCounty;
    }

    public void setSCounty(String sCounty) {
        this.sCounty = sCounty;
    }

    public String getEProvince() {
        return eProvince;
    }

    public void setEProvince(String eProvince) {
        this.eProvince = eProvince;
    }

    public String getECity() {
        return eCity;
    }

    public void setECity(String eCity) {
        this.eCity = eCity;
    }

    public String getECounty() {
        return eCounty;
    }

    public void setECounty(String eCounty) {
        this.eCounty = eCounty;
    }

    public String getSPositionX() {
        return sPositionX;
    }

    public void setSPositionX(String sPositionX) {
        this.sPositionX = sPositionX;
    }

    public String getSPositionY() {
        return sPositionY;
    }

    public void setSPositionY(String sPositionY) {
        this.sPositionY = sPositionY;
    }

    public String getEPositionX() {
        return ePositionX;
    }

    public void setEPositionX(String ePositionX) {
        this.ePositionX = ePositionX;
    }

    public String getEPositionY() {
        return ePositionY;
    }

    public void setEPositionY(String ePositionY) {
        this.ePositionY = ePositionY;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getStrWeight() {
        return strWeight;
    }

    public void setStrWeight(String strWeight) {
        this.strWeight = strWeight;
    }

    public String getStrVolume() {
        return strVolume;
    }

    /**
     * Weight and volume carry no unit in the code; whatever text is set is returned unchanged.
     */
    public void setStrVolume(String strVolume) {
        this.strVolume = strVolume;
    }

    public String getStrContext() {
        return strContext;
    }

    public void setStrContext(String strContext) {
        this.strContext = strContext;
    }
}
