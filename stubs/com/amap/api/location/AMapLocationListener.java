// Stand-in for the AMap location SDK (device position): the listener the client hands each fix to.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
