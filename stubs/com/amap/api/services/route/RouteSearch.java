// Stand-in for the AMap services SDK (AMap's route server, which needs its servers and a key): a truck
// route query is answered on the main thread, later, with one path from the start through the
// passed-by points to the end, one straight step per leg, distances on the sphere.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnTruckRouteSearchListener mTruckListener;

    public RouteSearch(Context context) throws AMapException {
    }

    public void setOnTruckRouteSearchListener(OnTruckRouteSearchListener listener) {
        mTruckListener = listener;
    }

    public void calculateTruckRouteAsyn(final TruckRouteQuery query) {
        List<LatLonPoint> points = new ArrayList<>();
        points.add(query.getFromAndTo().getFrom());
        points.addAll(query.getPassedByPoints());
        points.add(query.getFromAndTo().getTo());
        List<TruckStep> steps = new ArrayList<>();
        float total = 0;
        for (int i = 1; i < points.size(); i++) {
            LatLonPoint a = points.get(i - 1);
            LatLonPoint b = points.get(i);
            float distance = distance(a, b);
            steps.add(new TruckStep(Arrays.asList(a, b), distance));
            total += distance;
        }
        final TruckRouteRestult result = new TruckRouteRestult(query,
                Collections.singletonList(new TruckPath(steps, total)));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mTruckListener != null) {
                    mTruckListener.onTruckRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    /** Great-circle distance in metres. */
    private static float distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return (float) (2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    public interface OnTruckRouteSearchListener {
        void onTruckRouteSearched(TruckRouteRestult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint mFrom;
        private final LatLonPoint mTo;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            mFrom = from;
            mTo = to;
        }

        public LatLonPoint getFrom() {
            return mFrom;
        }

        public LatLonPoint getTo() {
            return mTo;
        }
    }

    public static class TruckRouteQuery {
        private final FromAndTo mFromAndTo;
        private final int mMode;
        private final List<LatLonPoint> mPassedByPoints;
        private final int mTruckSize;
        private float mTruckWeight;

        /** The passed-by points are copied, since the caller may change its list afterwards. */
        public TruckRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints, int truckSize) {
            mFromAndTo = fromAndTo;
            mMode = mode;
            mPassedByPoints = passedByPoints == null ? new ArrayList<LatLonPoint>() : new ArrayList<>(passedByPoints);
            mTruckSize = truckSize;
        }

        public void setTruckWeight(float weight) {
            mTruckWeight = weight;
        }

        public FromAndTo getFromAndTo() {
            return mFromAndTo;
        }

        public int getMode() {
            return mMode;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return mPassedByPoints;
        }

        public int getTruckSize() {
            return mTruckSize;
        }

        public float getTruckWeight() {
            return mTruckWeight;
        }
    }
}
