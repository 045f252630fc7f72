// Stand-in for the AMap map SDK (renderer): keeps the markers, polylines and camera it is given so a
// test can read them.
package com.amap.api.maps;

import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final List<MarkerOptions> mMarkers = new ArrayList<>();
    private final List<PolylineOptions> mPolylines = new ArrayList<>();
    private CameraUpdate mCamera;

    public void addMarker(MarkerOptions options) {
        mMarkers.add(options);
    }

    public void addPolyline(PolylineOptions options) {
        mPolylines.add(options);
    }

    public void moveCamera(CameraUpdate update) {
        mCamera = update;
    }

    public List<MarkerOptions> getMarkers() {
        return mMarkers;
    }

    public List<PolylineOptions> getPolylines() {
        return mPolylines;
    }

    public CameraUpdate getCamera() {
        return mCamera;
    }
}
