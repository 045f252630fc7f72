// Stand-in for the national freight-tracking SDK: one waybill as reported to the tracking server; a new
// one carries the default report interval and counts.
package com.hdgq.locationlib.entity;

public class ShippingNoteInfo {
    private String mOrderKey;
    private String mOperator;
    private String mStartCityCode;
    private String mEndCityCode;
    private double mStartLongitude;
    private double mStartLatitude;
    private double mEndLongitude;
    private double mEndLatitude;
    private String mStartAddress;
    private String mEndAddress;
    private String mVehicleCode;
    private String mDriverName;
    /** Milliseconds between position reports. */
    private long mInterval = 60 * 1000;
    private int mAlreadySendCount;
    private int mSendCount = 1;

    public String getOrderKey() {
        return mOrderKey;
    }

    public void setOrderKey(String orderKey) {
        mOrderKey = orderKey;
    }

    public String getOperator() {
        return mOperator;
    }

    public void setOperator(String operator) {
        mOperator = operator;
    }

    public String getStartCityCode() {
        return mStartCityCode;
    }

    public void setStartCityCode(String startCityCode) {
        mStartCityCode = startCityCode;
    }

    public String getEndCityCode() {
        return mEndCityCode;
    }

    public void setEndCityCode(String endCityCode) {
        mEndCityCode = endCityCode;
    }

    public double getStartLongitude() {
        return mStartLongitude;
    }

    public void setStartLongitude(double startLongitude) {
        mStartLongitude = startLongitude;
    }

    public double getStartLatitude() {
        return mStartLatitude;
    }

    public void setStartLatitude(double startLatitude) {
        mStartLatitude = startLatitude;
    }

    public double getEndLongitude() {
        return mEndLongitude;
    }

    public void setEndLongitude(double endLongitude) {
        mEndLongitude = endLongitude;
    }

    public double getEndLatitude() {
        return mEndLatitude;
    }

    public void setEndLatitude(double endLatitude) {
        mEndLatitude = endLatitude;
    }

    public String getStartAddress() {
        return mStartAddress;
    }

    public void setStartAddress(String startAddress) {
        mStartAddress = startAddress;
    }

    public String getEndAddress() {
        return mEndAddress;
    }

    public void setEndAddress(String endAddress) {
        mEndAddress = endAddress;
    }

    public String getVehicleCode() {
        return mVehicleCode;
    }

    public void setVehicleCode(String vehicleCode) {
        mVehicleCode = vehicleCode;
    }

    public String getDriverName() {
        return mDriverName;
    }

    public void setDriverName(String driverName) {
        mDriverName = driverName;
    }

    public long getInterval() {
        return mInterval;
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    public int getAlreadySendCount() {
        return mAlreadySendCount;
    }

    public void setAlreadySendCount(int alreadySendCount) {
        mAlreadySendCount = alreadySendCount;
    }

    public int getSendCount() {
        return mSendCount;
    }

    public void setSendCount(int sendCount) {
        mSendCount = sendCount;
    }
}
