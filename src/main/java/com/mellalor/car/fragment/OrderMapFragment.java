/*
 * Shows one order's truck route on an AMap map. init reads the order type and ids, prepares the
 * map and a truck route search listener, and then getList fetches the vehicle's recorded
 * positions. Those points go to the car marker and, through getOrderInfo, to the route query.
 * getOrderInfo reads the order's start and end coordinates, places their markers, fits the camera
 * and calls queryRote. queryRote thins the points to at most six waypoints and starts an
 * asynchronous search, and the listener draws the result as polylines. Type 0 uses the order and
 * sub ids and sends the truck weight; type 1 uses only the order id and sends no weight.
 */
package com.mellalor.car.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TruckPath;
import com.amap.api.services.route.TruckRouteRestult;
import com.amap.api.services.route.TruckStep;
import com.orhanobut.logger.Logger;
import com.mellalor.car.R;
import com.mellalor.car.base.CommonFragment;
import com.mellalor.car.bean.net.LocationListBean;
import com.mellalor.car.net.api.OrderApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.net.helper.SimpleNetObserver;
import com.mellalor.car.utils.LocationUtils;
import com.mellalor.car.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class OrderMapFragment extends CommonFragment {


    /**
     * 订单类型
     * 0 或 1 (tms)
     */
    private int mType = 0;

    /**
     * Used only by the type 0 requests; type 1 requests send just mOrderid.
     */
    private String mSubid;
    private String mOrderid;
    @BindView(R.id.mapView)
    MapView mMapView;
    /**
     * Obtained once from mMapView in initMap; every marker, polyline and camera move goes through
     * it.
     */
    private AMap mAMap;
    /**
     * Set in initMap; its listener draws the route that queryRote later requests.
     */
    private RouteSearch mRouteSearch;


    /**
     * The keys "type", "orderid" and "subid" must match those read in init; type 0 or 1 selects
     * which order APIs are called.
     */
    public static OrderMapFragment newInstance(int type, String orderId, String subId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("orderid", orderId);
        bundle.putString("subid", subId);
        OrderMapFragment fragment = new OrderMapFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void init(View view, Bundle savedInstanceState) {
        // Without arguments the ids stay null and mType stays 0, so the type 0 requests are made
        // with null ids.
        if (getArguments() != null) {
            mOrderid = getArguments().getString("orderid");
            mSubid = getArguments().getString("subid");
            mType = getArguments().getInt("type", 0);
        }
        // The map and route search must exist before getList, because its callbacks add markers
        // and start route queries.
        initMap(savedInstanceState);
        getList();
    }

    private void initMap(Bundle savedInstanceState) {
        // MapView needs onCreate with the saved state before getMap is used; onResume, onPause and
        // onDestroyView forward the rest of its lifecycle.
        mMapView.onCreate(savedInstanceState);
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        try {

            // If the RouteSearch constructor throws AMapException, the trace is printed and no
            // listener is registered.
            mRouteSearch = new RouteSearch(getContext());
            mRouteSearch.setOnTruckRouteSearchListener(new RouteSearch.OnTruckRouteSearchListener() {

                @Override
                public void onTruckRouteSearched(TruckRouteRestult result,
                                                 int errorCode) {
                    // Only the first path is drawn. A failed or empty search leaves only the
                    // markers on the map, and a result after the screen has closed is dropped.
                    if (errorCode == AMapException.CODE_AMAP_SUCCESS && isAdded()) {
                        if (result != null && result.getPaths() != null) {
                            List<TruckPath> paths = result.getPaths();
                            if (paths.size() > 0) {
                                TruckPath path = paths.get(0);
                                List<TruckStep> stepList = path
                                        .getSteps();
                                // Each step becomes its own polyline of width 15 in the primary
                                // color, so the path is drawn as consecutive segments rather than
                                // one line.
                                for (TruckStep step : stepList) {
                                    List<LatLonPoint> points = step.getPolyline();
                                    List<LatLng> shapes = new ArrayList<>();
                                    for (int i = 0; i < points.size(); i++) {
                                        LatLonPoint p = points.get(i);
                                        LatLng amapLatLngTemp = new LatLng(
                                                p.getLatitude(), p.getLongitude());
                                        shapes.add(amapLatLngTemp);
                                    }

                                    mAMap.addPolyline(new PolylineOptions().
                                            addAll(shapes).
                                            width(15).
                                            color(getResources().getColor(R.color.colorPrimary)));
                                }
                            }
                        }
                    }
                }
            });
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    private void getList() {
        Observable<LocationListBean> listObservable = null;
        // Only types 0 and 1 pick an API; any other type leaves the Observable null and nothing is
        // loaded.
        if (mType == 0) {
            listObservable = ApiManager.getInstance().createApi(OrderApi.class).getLocationList(mOrderid, mSubid);
        }
        if (mType == 1) {
            listObservable = ApiManager.getInstance().createApi(OrderApi.class).getTmsLocationList(mOrderid);
        }
        if (listObservable != null) {
            listObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleNetObserver<LocationListBean>(getLoadingDialog(), compositeDisposable) {
                        @Override
                        public void onSuccess(LocationListBean locationListBean) {
                            List<LocationListBean.ResultBean> result = locationListBean.getResult();
                            if (result == null) {
                                Logger.e("null");
                            }
                            // With no recorded positions the order info is still loaded, so the
                            // start and end markers and a route without waypoints appear, but no
                            // car marker is added.
                            if (result == null || result.size() <= 0) {
                                getOrderInfo(null);
                                return;
                            }
                            // After reversal the element the server listed first is last, and
                            // addCarMarkers and queryRote treat the last element as the latest
                            // position.
                            Collections.reverse(result);
                            List<LatLonPoint> passedByPoints = new ArrayList<>();
                            for (int i = 0; i < result.size(); i++) {
                                LocationListBean.ResultBean point = result.get(i);
                                // positiony is passed as latitude and positionx as longitude.
                                passedByPoints.add(new LatLonPoint(Double.parseDouble(point.getPositiony()), Double.parseDouble(point.getPositionx())));
                            }
                            // getOrderInfo only starts a request, so addCarMarkers runs on the
                            // full list before queryRote later thins that same list in place.
                            getOrderInfo(passedByPoints);
                            addCarMarkers(passedByPoints);
                        }
                    });
        }
    }

    /**
     * 添加车辆标记
     */
    private void addCarMarkers(List<LatLonPoint> passedByPoints) {
        // Null when there were no positions; getList never passes an empty list, so size is at
        // least 1 here.
        if (passedByPoints == null) {
            return;
        }
        int size = passedByPoints.size();
        LatLonPoint endPoint = passedByPoints.get(size - 1);
        LatLng latLng = new LatLng(endPoint.getLatitude(), endPoint.getLongitude());
        double angle = 0;
        // The car is rotated along the last leg: when the list ends with points A then B, the
        // angle is LocationUtils.getAngle(A, B), and a single point keeps angle 0.
        if (size >= 2) {
            LatLonPoint startPoint = passedByPoints.get(size - 2);
            angle = LocationUtils.getAngle(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()), latLng);
        }
        MarkerOptions options = new MarkerOptions().
                rotateAngle(Double.valueOf(angle).floatValue()).
                position(latLng).
                icon(BitmapDescriptorFactory.fromResource(R.drawable.car));
        mAMap.addMarker(options);
    }

    private void getOrderInfo(List<LatLonPoint> passedByPoints) {
        Observable<ResponseBody> orderInfoObservable = null;
        if (mType == 0) {
            orderInfoObservable = ApiManager.getInstance().createApi(OrderApi.class).orderInfo(mOrderid, mSubid);
        }
        if (mType == 1) {
            orderInfoObservable = ApiManager.getInstance().createApi(OrderApi.class).tmsOrderInfo(mOrderid);
        }
        if (orderInfoObservable != null) {
            orderInfoObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // Any parse failure, missing key or malformed number below lands
                                // in the catch and shows the parse-error toast.
                                JSONObject jsonObject = new JSONObject(responseBody.string());
                                boolean success = jsonObject.optBoolean("success");
                                if (success) {
                                    JSONObject field = jsonObject.getJSONObject("field");
                                    if (mType == 0) {
                                        // For type 0, shipperinfo and vehicleinfo arrive as JSON
                                        // text inside string fields, so each is parsed a second
                                        // time.
                                        JSONObject shipperinfo = new JSONObject(field.getString("shipperinfo"));
                                        //起点坐标和终点坐标
                                        LatLonPoint startPoint = new LatLonPoint(Double.parseDouble(shipperinfo.optString("spositiony")), Double.parseDouble(shipperinfo.optString("spositionx")));
                                        LatLonPoint endPoint = new LatLonPoint(Double.parseDouble(shipperinfo.optString("epositiony")), Double.parseDouble(shipperinfo.optString("epositionx")));

                                        // Markers and camera are set before vehicleinfo is read,
                                        // so a bad vehicleinfo still leaves the start and end
                                        // markers but starts no route search.
                                        addMarkers(startPoint, endPoint);
                                        JSONObject vehicleinfo = new JSONObject(field.getString("vehicleinfo"));
                                        // svehicleweight becomes the truck weight; an empty value
                                        // leaves the weight unset.
                                        queryRote(vehicleinfo.optString("svehicleweight"), startPoint, endPoint, passedByPoints);
                                    }
                                    if (mType == 1) {
                                        //起点坐标和终点坐标
                                        LatLonPoint startPoint = new LatLonPoint(Double.parseDouble(field.optString("spositiony")), Double.parseDouble(field.optString("spositionx")));
                                        LatLonPoint endPoint = new LatLonPoint(Double.parseDouble(field.optString("epositiony")), Double.parseDouble(field.optString("epositionx")));
                                        addMarkers(startPoint, endPoint);
                                        //不设车辆吨位
                                        queryRote(null, startPoint, endPoint, passedByPoints);
                                    }

                                } else {
                                    // When success is false, the server's tips text is shown and
                                    // nothing is drawn.
                                    ToastUtils.showToast(jsonObject.optString("tips"));
                                }
                            } catch (Exception e) {
                                ToastUtils.showToast(R.string.parse_error);
                                e.printStackTrace();
                            }
                        }
                    });
        }

    }

    /**
     * Builds a truck route query from mStart to mTarget through the recorded points and starts it;
     * the result arrives in the listener set in initMap. T is the truck weight as text and is
     * skipped when empty.
     */
    private void queryRote(String T, LatLonPoint mStart, LatLonPoint mTarget, List<LatLonPoint> passedByPoints) {
        RouteSearch.TruckRouteQuery query;

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStart, mTarget);
        // Six or fewer points, or null, are sent unchanged.
        if (passedByPoints != null && passedByPoints.size() > 6) {
            // 途经点过多时抽样为最多6个, 最后一个保留为最新位置
            int size = passedByPoints.size();
            // Worked example with 14 points: n = 2, mod = 2, middle = 7. Indices 7 and 8 are
            // cleared, leaving 12 = 6n. Taking every n-th index 0, 2, 4, 6, 8, 10 gives six
            // points, and the sixth is swapped for the saved last point.
            int n = size / 6;
            int mod = size % 6;
            int middle = size / 2;
            LatLonPoint mid = passedByPoints.get(size - 1);
            List<LatLonPoint> passedByPointsTemp = new ArrayList<>();
            if (mod > 0) {
                // Clearing the subList removes mod points from the middle of the caller's list
                // itself, leaving exactly 6 × n points so the loop below picks six.
                passedByPoints.subList(middle, mod + middle).clear();
            }
            for (int i = 0; i < passedByPoints.size(); i++) {
                if (i % n == 0) {
                    passedByPointsTemp.add(passedByPoints.get(i));
                }
            }
            // The final sampled point is replaced with the saved last element, so the last
            // waypoint is always the latest recorded position.
            passedByPointsTemp.remove(passedByPointsTemp.size() - 1);
            passedByPointsTemp.add(mid);
            query = new RouteSearch.TruckRouteQuery(fromAndTo, // 起终点和途经点
                    1, // 驾车导航策略
                    passedByPointsTemp, // 途经点
                    2);
        } else {
            query = new RouteSearch.TruckRouteQuery(fromAndTo, // 起终点和途经点
                    1, // 驾车导航策略
                    passedByPoints, // 途经点
                    2);
        }
        if (!TextUtils.isEmpty(T)) {
            // A non-numeric weight throws NumberFormatException, which the catch in getOrderInfo
            // turns into the parse-error toast.
            query.setTruckWeight(Float.parseFloat(T));
        }

        mRouteSearch.calculateTruckRouteAsyn(query);// 异步路径规划卡车导航查询
    }


    private void addMarkers(LatLonPoint startPoint, LatLonPoint endPoint) {
        LatLng latLng1 = new LatLng(startPoint.getLatitude(), startPoint.getLongitude());
        LatLng latLng2 = new LatLng(endPoint.getLatitude(), endPoint.getLongitude());
        // The camera is fitted to both ends with 120 as the padding around the bounds, before the
        // two markers are added.
        LatLngBounds latLngBounds = new LatLngBounds.Builder()
                .include(latLng1)
                .include(latLng2).build();
        int dp = 120;
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, dp));
        mAMap.addMarker(new MarkerOptions().position(latLng1).icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_start)));
        mAMap.addMarker(new MarkerOptions().position(latLng2).icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_end)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // AMap's MapView needs the host to forward onResume and onPause.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // Before super, which unbinds mMapView.
        mMapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_map;
    }
}
