// Stand-in for the AMap location SDK (device position): how often the client hands on a fix.
package com.amap.api.location;

public class AMapLocationClientOption {
    boolean mOnceLocation;
    long mInterval = 2000;
    private long mHttpTimeOut = 30000;
    private AMapLocationMode mLocationMode = AMapLocationMode.Hight_Accuracy;

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        mLocationMode = mode;
        return this;
    }

    /** True: one fix per startLocation; false: one fix every interval until stopLocation. */
    public AMapLocationClientOption setOnceLocation(boolean once) {
        mOnceLocation = once;
        return this;
    }

    /** Kept only: the stand-in asks no server. */
    public AMapLocationClientOption setHttpTimeOut(long timeOut) {
        mHttpTimeOut = timeOut;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        mInterval = interval;
        return this;
    }
}
