// Stand-in for the AMap location SDK (device position): a fix from Android's LocationManager with
// the address fields the app reads; errorCode is 0 for a fix, otherwise errorInfo says why.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    String mProvince = "";
    String mCity = "";
    String mDistrict = "";
    String mAddress = "";
    private int mErrorCode;
    private String mErrorInfo = "success";

    AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getAddress() {
        return mAddress;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }
}
