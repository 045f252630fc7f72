// Stand-in for the AMap services SDK (AMap's route server): one leg of a truck path.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class TruckStep {
    private final List<LatLonPoint> mPolyline;
    private final float mDistance;

    TruckStep(List<LatLonPoint> polyline, float distance) {
        mPolyline = polyline;
        mDistance = distance;
    }

    public List<LatLonPoint> getPolyline() {
        return mPolyline;
    }

    /** Metres. */
    public float getDistance() {
        return mDistance;
    }
}
