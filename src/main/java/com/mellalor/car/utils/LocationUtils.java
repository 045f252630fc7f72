package com.mellalor.car.utils;

import android.content.Context;
import android.location.LocationManager;

import com.amap.api.maps.model.LatLng;
import com.mellalor.car.base.AppApplication;

/**
 * Location helpers: whether the device can locate, and the heading between two points.
 */
public class LocationUtils {

    /**
     * True when GPS or network location is switched on.
     */
    public static boolean isGpsEnable() {
        LocationManager manager = (LocationManager) AppApplication.getContext()
                .getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * The heading from start to end in degrees counter-clockwise from north (0 to 360), the way a
     * marker's rotateAngle turns a north-pointing icon: due east gives 270, due west 90.
     */
    public static double getAngle(LatLng start, LatLng end) {
        double dLat = end.latitude - start.latitude;
        // East-west distance shrinks with the cosine of the latitude.
        double dLng = (end.longitude - start.longitude)
                * Math.cos(Math.toRadians((start.latitude + end.latitude) / 2));
        double bearing = Math.toDegrees(Math.atan2(dLng, dLat)); // clockwise from north
        return (360 - bearing) % 360;
    }
}
