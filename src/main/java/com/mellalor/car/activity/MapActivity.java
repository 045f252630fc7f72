/*
 * Parses the passed lookup JSON into map points and draws them on a MapView. onCreate reads
 * "result" and builds either one point or, for type 2, a list, converting each with toLatLng. show
 * then moves the camera and adds the overlays. Each MapView lifecycle call is forwarded from the
 * matching activity callback, as the map view needs these calls to run and release its resources.
 * Any parse failure shows a toast and leaves the map empty.
 */
package com.mellalor.car.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.utils.LocationUtils;
import com.mellalor.car.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows a vehicle lookup on the map. The json is the "strcontext" the search screens got back:
 * type 1 (SearchLocationActivity) holds the last position as "result": {"positionx", "positiony",
 * ...}, type 2 (SearchRouteActivity) the track as "result": {"points": [{"positionx", "positiony",
 * "addtime"}, ...]}, oldest first; positionx is the longitude and positiony the latitude, as in the
 * app's own positions.
 */
public class MapActivity extends BaseActivity {

    private AMap mAMap;
    private MapView mMapView;

    public static void start(Context context, int type, String title, String json) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ((TextView) findViewById(R.id.tv_center_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mMapView = findViewById(R.id.mapView);
        // Must receive the saved state before getMap is used.
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        try {
            JSONObject json = new JSONObject(getIntent().getStringExtra("json"));
            List<LatLng> points = new ArrayList<>();
            JSONObject result = json.getJSONObject("result");
            // Any type other than 2, including a missing extra, is read as a single position.
            if (getIntent().getIntExtra("type", 1) == 2) {
                JSONArray track = result.getJSONArray("points");
                // Points keep the array order, so show uses the last entry as the car's position.
                for (int i = 0; i < track.length(); i++) {
                    points.add(toLatLng(track.getJSONObject(i)));
                }
            } else {
                points.add(toLatLng(result));
            }
            show(points);
        } catch (Exception e) {
            ToastUtils.showToast(R.string.parse_error);
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    private LatLng toLatLng(JSONObject point) {
        // LatLng takes the latitude first, hence positiony before positionx; a missing or
        // non-numeric field makes parseDouble throw, and onCreate turns that into the parse-error
        // toast.
        return new LatLng(Double.parseDouble(point.optString("positiony")), Double.parseDouble(point.optString("positionx")));
    }

    /**
     * One point gets the car marker; a track gets the line, start and end markers and the car
     * at the newest (last) point, heading along the last leg. The camera fits every point.
     */
    private void show(List<LatLng> points) {
        // Only a type 2 track can arrive here empty.
        if (points.isEmpty()) {
            ToastUtils.showToast("未获取到数据");
            return;
        }
        int size = points.size();
        LatLng last = points.get(size - 1);
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (LatLng point : points) {
            bounds.include(point);
        }
        // The bounds cover every point with 120 pixels of padding; a single point gives a bounds
        // of just that point.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 120));
        double angle = 0;
        if (size >= 2) {
            mAMap.addPolyline(new PolylineOptions().addAll(points).width(15)
                    .color(getResources().getColor(R.color.colorPrimary)));
            mAMap.addMarker(new MarkerOptions().position(points.get(0))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_start)));
            mAMap.addMarker(new MarkerOptions().position(last)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_end)));
            // Heading runs from the second-to-last point to the last; with one point, angle stays
            // 0.
            angle = LocationUtils.getAngle(points.get(size - 2), last);
        }
        mAMap.addMarker(new MarkerOptions().position(last).rotateAngle((float) angle)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.car)));
    }
}
