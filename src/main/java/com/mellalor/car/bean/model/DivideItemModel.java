/*
 * Holds one child order as ten String fields, each with a getter and setter pair. Nothing is
 * parsed, trimmed or checked, so the weight and amount stay exactly as typed. Any field that has
 * not been set reads as null. A caller has to convert values and handle empty or non-numeric text
 * before it does arithmetic or sends the order.
 */
package com.mellalor.car.bean.model;

/**
 * One child order being made on the split-order screen: the driver, the vehicle (both as the
 * pickers returned them), and the weight and amount typed in, all as text.
 */
public class DivideItemModel {
    /**
     * The driver fields are null until a driver has been set on this item.
     */
    private String driverId;
    private String driverName;
    private String driverThumb;
    /**
     * The vehicle fields are null until a vehicle has been set. Length and weight are kept as
     * text, not numbers.
     */
    private String vehicleId;
    private String vehicleNum;
    private String vehicleMode;
    private String vehicleLength;
    private String vehicleWeight;
    /**
     * Raw typed text. Empty or malformed input is kept as it is, so parsing and its failure are
     * left to the reader.
     */
    private String strweight;
    /**
     * Amount as typed. No range or format is enforced here.
     */
    private String orderamount;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverThumb() {
        return driverThumb;
    }

    public void setDriverThumb(String driverThumb) {
        this.driverThumb = driverThumb;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public String getVehicleMode() {
        return vehicleMode;
    }

    public void setVehicleMode(String vehicleMode) {
        this.vehicleMode = vehicleMode;
    }

    public String getVehicleLength() {
        return vehicleLength;
    }

    public void setVehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public String getVehicleWeight() {
        return vehicleWeight;
    }

    public void setVehicleWeight(String vehicleWeight) {
        this.vehicleWeight = vehicleWeight;
    }

    public String getStrweight() {
        return strweight;
    }

    public void setStrweight(String strweight) {
        // Stores the text unchanged, including an empty string.
        this.strweight = strweight;
    }

    public String getOrderamount() {
        return orderamount;
    }

    public void setOrderamount(String orderamount) {
        // Stores the text unchanged, including an empty string.
        this.orderamount = orderamount;
    }
}
