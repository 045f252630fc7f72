/*
 * Lists the driver's orders one page at a time, filtered by a status tab, and carries out order
 * actions from the buttons on each row. A row tap opens a detail screen. A tap on a row's button
 * stores that row in mResultBean and then either opens another screen or shows a confirm dialog.
 * For the location-based actions (load, arrive, pause, restart, change), the dialog attaches one
 * of the location listeners to the shared mLocationClient and starts it. When a fix arrives, the
 * listener checks the row's affairs code and calls the matching OrderUtils request, and a
 * successful request reloads page 1. Separately, the load, arrive, pause and restart dialogs read
 * route data from the row's shipperinfo JSON, turn area names into codes with getCityCode, and
 * pass the result to an OrderUtils sdk call.
 */
package com.mellalor.car.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.kongzue.dialog.v2.SelectDialog;
import com.orhanobut.logger.Logger;
import com.mellalor.car.R;
import com.mellalor.car.activity.ChangeAmountActivity;
import com.mellalor.car.activity.ChangeRequestActivity;
import com.mellalor.car.activity.ConfirmExceptionActivity;
import com.mellalor.car.activity.DivideOrderActivity;
import com.mellalor.car.activity.EvaluateDriverActivity;
import com.mellalor.car.activity.OrderActivity;
import com.mellalor.car.activity.OrderCarsActivity;
import com.mellalor.car.activity.TmsOrderActivity;
import com.mellalor.car.activity.UploadTicketActivity;
import com.mellalor.car.activity.WithdrawActivity;
import com.mellalor.car.adapter.OrderListAdapter;
import com.mellalor.car.base.CommonFragment;
import com.mellalor.car.bean.net.OrderListBean;
import com.mellalor.car.net.api.OrderApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.ListNetObserver;
import com.mellalor.car.utils.GetJsonDataUtil;
import com.mellalor.car.utils.HelpUtils;
import com.mellalor.car.utils.OrderUtils;
import com.mellalor.car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment built on CommonFragment that supplies the layout through getLayoutId and does its setup
 * in init. It relies on the getLoadingDialog and compositeDisposable members that CommonFragment
 * provides to this class.
 */
public class HomeOrderFragment extends CommonFragment {
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    /**
     * Paged list adapter. Its data holds the rows that the click handlers index by position.
     */
    private OrderListAdapter mAdapter;
    /**
     * Created in init from the loading dialog and compositeDisposable. Every order request and sdk
     * report in this class goes through it.
     */
    private OrderUtils mOrderUtils;

    /**
     * Status filter passed as the first argument of orderList. initTab sets it, and it is null
     * while the first tab is selected.
     */
    private String mIsFast;

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;

    /**
     * Attached by showLoadGoodDialog to a client that repeats every second. On a good fix it
     * confirms loading, but only for rows whose affairs code is "0". mResultBean is read when the
     * fix arrives, not when the dialog was confirmed, so tapping another row's button in between
     * changes which order is reported.
     */
    public AMapLocationListener mLocationListener1 = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                if (loc.getErrorCode() == 0) {
                    //解析定位结果
                    double lat = loc.getLatitude();
                    double lng = loc.getLongitude();
                    String province = loc.getProvince();
                    String city = loc.getCity();
                    String district = loc.getDistrict();
                    String str = loc.getAddress();
                    Logger.e(province + city + district + str);
                    // Falls back to the province, city and district joined together when the SDK
                    // gives no full address. For example, an empty address with province "P", city
                    // "C" and district "D" becomes "PCD".
                    String address = TextUtils.isEmpty(str) ? (province + city + district) : str;
                    if (mResultBean.getAffairs().equals("0")) {
                        if (TextUtils.isEmpty(mResultBean.getTmsorderid())) {
                            // Longitude goes into the spositionx argument and latitude into
                            // spositiony, both as decimal strings. Rows with no tmsorderid use the
                            // subid/orderid request.
                            confirmOrder(mResultBean.getSubid(), mResultBean.getOrderid(), String.valueOf(lng), String.valueOf(lat), address);
                        } else {
                            confirmTmsOrder(mResultBean.getTmsorderid(), String.valueOf(lng), String.valueOf(lat), address);
                        }
                    } else {
                        dissmissLoadingDialog();
                    }
                    // The client in this flow repeats every second, so stopping here ends it after
                    // the first good fix. An error result stops it as well.
                    mLocationClient.stopLocation();
                } else {
                    // On an error fix the client is stopped, so the driver has to confirm again to
                    // retry. Nothing is sent to the server.
                    dissmissLoadingDialog();
                    mLocationClient.stopLocation();
                    Logger.e("location Error, ErrCode:"
                            + loc.getErrorCode() + ", errInfo:"
                            + loc.getErrorInfo());
                    ToastUtils.showToast("获取定位信息失败");
                }
            } else {
                // A null result only closes the loading dialog.
                dissmissLoadingDialog();
            }
        }
    };

    /**
     * Used by showArriveDialog. On a good fix it reports arrival for rows whose affairs code is
     * "8", "1" or "9", choosing the TMS or the normal request by whether tmsorderid is empty.
     */
    public AMapLocationListener mLocationListener2 = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                if (loc.getErrorCode() == 0) {
                    //解析定位结果
                    double lat = loc.getLatitude();
                    double lng = loc.getLongitude();
                    String province = loc.getProvince();
                    String city = loc.getCity();
                    String district = loc.getDistrict();
                    String str = loc.getAddress();
                    Logger.e(province + city + district + str);
                    String address = TextUtils.isEmpty(str) ? (province + city + district) : str;
                    String affairs = mResultBean.getAffairs();
                    // For any other affairs code nothing is sent and only the loading dialog is
                    // closed.
                    if(affairs.equals("8")||affairs.equals("1")||affairs.equals("9")) {
                        if (TextUtils.isEmpty(mResultBean.getTmsorderid())) {
                            arrivedOrder(mResultBean.getSubid(), mResultBean.getOrderid(), String.valueOf(lng), String.valueOf(lat), address);
                        } else {
                            arrivedTmsOrder(mResultBean.getTmsorderid(), String.valueOf(lng), String.valueOf(lat), address);
                        }
                    }else {
                        dissmissLoadingDialog();
                    }
                    // As in the loading listener, the repeating client stops after a successful
                    // fix or an error result.
                    mLocationClient.stopLocation();
                } else {
                    dissmissLoadingDialog();
                    mLocationClient.stopLocation();
                    Logger.e("location Error, ErrCode:"
                            + loc.getErrorCode() + ", errInfo:"
                            + loc.getErrorInfo());
                    ToastUtils.showToast("获取定位信息失败");
                }
            } else {
                dissmissLoadingDialog();
            }
        }
    };
    /**
     * Used by showPauseLoadGoodDialog. On a good fix it sends a pause request, but only when the
     * row's affairs code is "1".
     */
    public AMapLocationListener mLocationListener7 = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                if (loc.getErrorCode() == 0) {
                    //解析定位结果
                    double lat = loc.getLatitude();
                    double lng = loc.getLongitude();
                    String province = loc.getProvince();
                    String city = loc.getCity();
                    String district = loc.getDistrict();
                    String str = loc.getAddress();
                    Logger.e(province + city + district + str);
                    String address = TextUtils.isEmpty(str) ? (province + city + district) : str;

                        if (mResultBean.getAffairs().equals("1")) {
                            // TMS rows and normal rows both go through pauseOrder with subid and
                            // orderid.
                            if (TextUtils.isEmpty(mResultBean.getTmsorderid())) {
                                pauseOrder(mResultBean.getSubid(), mResultBean.getOrderid(), String.valueOf(lng), String.valueOf(lat), address);
                            } else {
                                pauseOrder(mResultBean.getSubid(), mResultBean.getOrderid(), String.valueOf(lng), String.valueOf(lat), address);
                            }
                        } else {
                            dissmissLoadingDialog();
                        }

                } else {
                    // A failed fix closes the dialog and shows a toast.
                    dissmissLoadingDialog();
                    Logger.e("location Error, ErrCode:"
                            + loc.getErrorCode() + ", errInfo:"
                            + loc.getErrorInfo());
                    ToastUtils.showToast("获取定位信息失败");

                }
            } else {
                dissmissLoadingDialog();
            }
        }
    };
    /**
     * Used by showRestartLoadGoodDialog. On a good fix it sends a restart request, but only when
     * the row's affairs code is "7". TMS and normal rows both use restartOrder with subid and
     * orderid.
     */
    public AMapLocationListener mLocationListener8 = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                if (loc.getErrorCode() == 0) {
                    //解析定位结果
                    double lat = loc.getLatitude();
                    double lng = loc.getLongitude();
                    String province = loc.getProvince();
                    String city = loc.getCity();
                    String district = loc.getDistrict();
                    String str = loc.getAddress();
                    Logger.e(province + city + district + str);
                    String address = TextUtils.isEmpty(str) ? (province + city + district) : str;
                    if (mResultBean.getAffairs().equals("7")) {
                        if (TextUtils.isEmpty(mResultBean.getTmsorderid())) {
                            restartOrder(mResultBean.getSubid(), mResultBean.getOrderid(), String.valueOf(lng), String.valueOf(lat), address);
                        } else {
                            restartOrder(mResultBean.getSubid(), mResultBean.getOrderid(), String.valueOf(lng), String.valueOf(lat), address);
                        }
                    } else {
                        dissmissLoadingDialog();
                    }

                } else {
                    dissmissLoadingDialog();
                    Logger.e("location Error, ErrCode:"
                            + loc.getErrorCode() + ", errInfo:"
                            + loc.getErrorInfo());
                    ToastUtils.showToast("获取定位信息失败");

                }
            } else {
                dissmissLoadingDialog();
            }
        }
    };

    /**
     * Used by showChangeLoadGoodDialog. On a good fix it sends a change request when the row's
     * affairs code is "8" or "1". Both branches call changeOrder with subid and orderid.
     */
    public AMapLocationListener mLocationListener9 = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                if (loc.getErrorCode() == 0) {
                    //解析定位结果
                    double lat = loc.getLatitude();
                    double lng = loc.getLongitude();
                    String province = loc.getProvince();
                    String city = loc.getCity();
                    String district = loc.getDistrict();
                    String str = loc.getAddress();
                    Logger.e(province + city + district + str);
                    String address = TextUtils.isEmpty(str) ? (province + city + district) : str;
                    String affairs = mResultBean.getAffairs();
                    if(affairs.equals("8")||affairs.equals("1")) {
                        if (TextUtils.isEmpty(mResultBean.getTmsorderid())) {
                            changeOrder(mResultBean.getSubid(), mResultBean.getOrderid(), String.valueOf(lng), String.valueOf(lat), address);
                        } else {
                            changeOrder(mResultBean.getSubid(), mResultBean.getOrderid(), String.valueOf(lng), String.valueOf(lat), address);
                        }
                    }else {
                        dissmissLoadingDialog();
                    }
                } else {
                    dissmissLoadingDialog();
                    Logger.e("location Error, ErrCode:"
                            + loc.getErrorCode() + ", errInfo:"
                            + loc.getErrorInfo());
                    ToastUtils.showToast("获取定位信息失败");
                }
            } else {
                dissmissLoadingDialog();
            }
        }
    };


    /**
     * The row whose button was tapped last. The dialogs and location listeners read it, so a row
     * button must be clicked before any of them runs.
     */
    private OrderListBean.ResultBean mResultBean;
    /**
     * Number of the last page loaded. It is written back through updatePage in getList, and
     * load-more asks for this value plus one.
     */
    private int cPage = 1;
    /**
     * Rows requested per page, sent with every orderList call.
     */
    private int pageSize = 20;

    /**
     * Takes no arguments, so the fragment always starts with no filter and on page 1.
     */
    public static HomeOrderFragment newInstance() {
        HomeOrderFragment fragment = new HomeOrderFragment();
        return fragment;
    }

    /**
     * OrderUtils is created first because its requests use the loading dialog. initLocation
     * creates the client that the pause, restart and change dialogs reuse as it is.
     */
    @Override
    public void init(View view, Bundle savedInstanceState) {
        mOrderUtils = new OrderUtils(getLoadingDialog(), compositeDisposable);
        initRv();
        initTab();
        initLocation();
    }

    /**
     * Sets up a one-shot, high-accuracy client with a 3000 ms network timeout. No listener is
     * attached here; each dialog attaches its own before it calls startLocation.
     */
    private void initLocation() {
        //初始化定位
        try{
            // Uses the application context, so the client keeps a reference to the application
            // rather than to this fragment's activity.
            mLocationClient = new AMapLocationClient(requireContext().getApplicationContext());
        }catch (Exception e){
            e.printStackTrace();
        }
        //初始化AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果：
        mLocationOption.setOnceLocation(true);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(3000);
        mLocationClient.setLocationOption(mLocationOption);


    }



    /**
     * Reloads page 1 every time the fragment becomes visible, so changes made in the screens
     * started from a row show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        getList(1);
    }

    /**
     * Releases the client that is current at this point. The load and arrive dialogs may have
     * replaced it, and they destroy each client they replace.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(null!=mLocationClient){
            mLocationClient.onDestroy();
        }
    }

    private void initRv() {
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh always goes back to page 1 with the current tab filter.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1);
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        mAdapter = new OrderListAdapter(R.layout.item_order_list);
        mAdapter.bindToRecyclerView(mRv);
        // The empty layout is shown inside the RecyclerView whenever the adapter has no rows.
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        // Asks for the page after cPage. ListNetObserver receives that page number and reports it
        // back through updatePage.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(cPage + 1);
            }
        }, mRv);

        // A row with a non-empty tmsorderid opens the TMS detail screen by that id. Any other row
        // opens the normal detail screen with orderid and subid.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListBean.ResultBean result = mAdapter.getData().get(position);
                if (TextUtils.isEmpty(result.getTmsorderid())) {
                    OrderActivity.start(requireContext(), result.getOrderid(), result.getSubid());
                } else {
                    TmsOrderActivity.start(requireContext(), result.getTmsorderid());
                }

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // mResultBean is set before the switch, so every dialog and listener below sees
                // this row. orderid, tmsorderid and isTmsOrder are captured now, which means the
                // cancel callback uses this tap's ids even if another row is tapped before it
                // runs.
                mResultBean = mAdapter.getData().get(position);
                String orderid = mResultBean.getOrderid();
                String tmsorderid = mResultBean.getTmsorderid();
                boolean isTmsOrder = !TextUtils.isEmpty(tmsorderid);
                switch (view.getId()) {
                    // After confirmation, cancels by tmsorderid for TMS rows and by orderid
                    // otherwise.
                    case R.id.tv_cancel:
                        SelectDialog.show(requireContext(), "温馨提示", "您确定要取消该订单吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (isTmsOrder) {
                                    cancelTmsOrder(tmsorderid);
                                } else {
                                    cancelOder(orderid);
                                }
                            }
                        });
                        break;
                    case R.id.tv_arrive:
                        showArriveDialog();
                        break;
                    case R.id.tv_load_good:
                        showLoadGoodDialog();
                        break;
                    // chsnumber is parsed as an integer; a null or non-numeric value makes
                    // Integer.valueOf throw. A count above zero opens the list of the order's
                    // cars, and zero or less opens the divide screen.
                    case R.id.tv_divide:
                        if(Integer.valueOf(mResultBean.getChsnumber()) > 0){
                            OrderCarsActivity.start(requireContext(), orderid);
                        }else{
                            DivideOrderActivity.start(requireContext(), orderid);
                        }
                        break;
                    case R.id.tv_back_pic:
                        // TMS rows pass mode 1 with tmsorderid, and other rows pass mode 0 with
                        // orderid, together with the row's receipt info.
                        UploadTicketActivity.start(isTmsOrder ? 1 : 0, requireContext(), isTmsOrder ? tmsorderid : orderid, mResultBean.getReceiptinfo());
                        break;
                    case R.id.tv_comment:
                        // eatetoholder "0" starts the evaluate screen in mode 1, "1" starts it in
                        // mode 2, and any other value returns without opening anything.
                        String eatetoholder = mResultBean.getEatetoholder();
                        if (eatetoholder.equals("0")) {
                            EvaluateDriverActivity.start(1, requireContext(), orderid, mResultBean.getUserid());
                        } else if (eatetoholder.equals("1")) {
                            EvaluateDriverActivity.start(2, requireContext(), orderid, mResultBean.getUserid());
                        } else {
                            return;
                        }

                        break;
                    case R.id.tv_ts:
                        // The cast means this only works when the host activity is an
                        // AppCompatActivity.
                        HelpUtils.showKfDialog((AppCompatActivity) requireActivity());
                        break;
                    case R.id.tv_confirm_exception:
                        ConfirmExceptionActivity.start(requireContext(), orderid);
                        break;
                    case R.id.tv_change_request:
                        ChangeRequestActivity.start(requireContext(), orderid);
                        break;
                    case R.id.tv_change_money:
                        ChangeAmountActivity.start(requireContext(), orderid);
                        break;
                    case R.id.tv_tx:
                        // Passes the row's orderkey and its withdraw affairs code.
                        WithdrawActivity.start(requireContext(),mResultBean.getOrderkey(),mResultBean.gettxAffairs());
                        break;

                }

            }
        });
    }

    /**
     * After confirmation it replaces the client with a fresh one that repeats every second,
     * attaches the arrival listener, shows the loading dialog and starts locating. Without waiting
     * for a fix, it then builds the route values from shipperinfo and sends the stop report
     * through sdkStop.
     */
    private void showArriveDialog() {
        SelectDialog.show(requireContext(), "温馨提示", "请确认货物已经送达，且当前位置在目的地!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If creating the client throws, the exception is printed and the field keeps the
                // previous client.
                try {
                    // This replaces the field with a new client and releases the previous one.
                    AMapLocationClient previous = mLocationClient;
                    mLocationClient = new AMapLocationClient(requireContext().getApplicationContext());
                    if (previous != null) {
                        previous.onDestroy();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // No once-location flag is set, so the client keeps producing fixes until
                // mLocationListener2 stops it.
                mLocationOption.setInterval(1000);
                mLocationClient.setLocationOption(mLocationOption);

                // The dialog is shown before locating starts, so every listener outcome has a
                // dialog to dismiss.
                getLoadingDialog().show();

                mLocationClient.setLocationListener(mLocationListener2);
                mLocationClient.startLocation();


                JSONObject params = new JSONObject();
                try {
                    String orderkey = mResultBean.getOrderkey();
                    String drivername = mResultBean.getDrivername();
                    String vehiclecode = mResultBean.getVehiclecode();
                    params.put("name", null);
                    params.put("licensecode", "");


                    JSONObject shippingInfo;
                    Double startLon = 113.84587;
                    Double startLat = 27.630826;
                    Double endLon = 113.84587;
                    Double endLat = 27.630826;
                    String startAddress = "";
                    String endAddress = "";


                    // If shipperinfo is not valid JSON this throws, and the catch shows a
                    // parse-error toast and skips the sdk call. The location request started above
                    // keeps running either way. optDouble gives NaN for a missing key.
                    shippingInfo = new JSONObject(mResultBean.getShipperinfo());
                    //上车地点
                    startLon = shippingInfo.optDouble("spositionx");
                    startLat = shippingInfo.optDouble("spositiony");
                    //下车地点
                    endLon = shippingInfo.optDouble("epositionx");
                    endLat = shippingInfo.optDouble("epositiony");
                    // optString gives "" for a missing key. For example, startcity "X" with no
                    // startaddress yields "X".
                    startAddress = shippingInfo.optString("startcity") + shippingInfo.optString("startaddress");
                    endAddress = shippingInfo.optString("endcity") + shippingInfo.optString("endaddress");

                    // A new ShippingNoteInfo is used only to supply the default interval and send
                    // counts below.
                    ShippingNoteInfo info = new ShippingNoteInfo();

                    //装卸货默认记录间隔
                    long intervalTime = info.getInterval();
                    //已经上报的次数
                    int alreadySend = info.getAlreadySendCount();
                    //默认提交次数
                    int allSend = info.getSendCount();

                    String spCity;
                    String epCity;

                    JSONObject updateObj;
                    // TMS rows take the start and end areas from the bean's own fields. Other rows
                    // take them from the scounty/scity and ecounty/ecity keys of shipperinfo. The
                    // county is used when it is not empty, otherwise the city, and the chosen name
                    // is then mapped to a code. For example, an empty scounty with scity "C" gives
                    // getCityCode(context, "C").
                    if (!TextUtils.isEmpty(mResultBean.getTmsorderid())) {
                        updateObj = new JSONObject();
                        String area = mResultBean.getScounty();
                        spCity = TextUtils.isEmpty(area) ? mResultBean.getScity() : area;
                        spCity = getCityCode(requireContext(), spCity);
                        area = mResultBean.getEcounty();
                        epCity = TextUtils.isEmpty(area) ? mResultBean.getEcity() : area;
                        epCity = getCityCode(requireContext(), epCity);
                    } else {
                        updateObj = new JSONObject(mResultBean.getShipperinfo());
                        String area = updateObj.optString("scounty");
                        spCity = TextUtils.isEmpty(area) ? updateObj.optString("scity") : area;
                        spCity = getCityCode(requireContext(), spCity);
                        area = updateObj.optString("ecounty");
                        epCity = TextUtils.isEmpty(area) ? updateObj.optString("ecity") : area;
                        epCity = getCityCode(requireContext(), epCity);
                    }


                    // Runs right after startLocation, so the sdk report and the arrival request
                    // that follows a fix are not ordered against each other.
                    mOrderUtils.sdkStop(orderkey, "0000", spCity, epCity, startLon, startLat, endLon, endLat, startAddress
                            , endAddress, vehiclecode, drivername, intervalTime, alreadySend, allSend);
                } catch (Exception e) {
                    ToastUtils.showToast(R.string.parse_error);
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Attaches the change listener to the current client and starts it without replacing the
     * client. That client keeps whatever option it last received: one-shot from initLocation, or a
     * one-second interval if a load or arrive dialog replaced it. It then works out the same route
     * values as the other dialogs.
     */
    private void showChangeLoadGoodDialog() {
        SelectDialog.show(requireContext(), "温馨提示", "请确认是否改变运单终点!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getLoadingDialog().show();

                mLocationClient.setLocationListener(mLocationListener9);
                mLocationClient.startLocation();

                // JSON errors in the shipperinfo parsing below end up in the catch, which shows
                // the parse-error toast.
                JSONObject params = new JSONObject();
                try {
                    String orderkey = mResultBean.getOrderkey();
                    String drivername = mResultBean.getDrivername();
                    String vehiclecode = mResultBean.getVehiclecode();
                    params.put("name", null);
                    params.put("licensecode", "");


                    JSONObject shippingInfo;
                    Double startLon = 113.84587;
                    Double startLat = 27.630826;
                    Double endLon = 113.84587;
                    Double endLat = 27.630826;
                    String startAddress = "";
                    String endAddress = "";

                    shippingInfo = new JSONObject(mResultBean.getShipperinfo());
                    //上车地点
                    startLon = shippingInfo.optDouble("spositionx");
                    startLat = shippingInfo.optDouble("spositiony");
                    //下车地点
                    endLon = shippingInfo.optDouble("epositionx");
                    endLat = shippingInfo.optDouble("epositiony");
                    startAddress = shippingInfo.optString("startcity") + shippingInfo.optString("startaddress");
                    endAddress = shippingInfo.optString("endcity") + shippingInfo.optString("endaddress");

                    ShippingNoteInfo info = new ShippingNoteInfo();

                    //装卸货默认记录间隔
                    long intervalTime = info.getInterval();
                    //已经上报的次数
                    int alreadySend = info.getAlreadySendCount();
                    //默认提交次数
                    int allSend = info.getSendCount();

                    String spCity;
                    String epCity;

                    JSONObject updateObj;
                    if (!TextUtils.isEmpty(mResultBean.getTmsorderid())) {
                        updateObj = new JSONObject();
                        String area = mResultBean.getScounty();
                        spCity = TextUtils.isEmpty(area) ? mResultBean.getScity() : area;
                        spCity = getCityCode(requireContext(), spCity);
                        area = mResultBean.getEcounty();
                        epCity = TextUtils.isEmpty(area) ? mResultBean.getEcity() : area;
                        epCity = getCityCode(requireContext(), epCity);
                    } else {
                        updateObj = new JSONObject(mResultBean.getShipperinfo());
                        String area = updateObj.optString("scounty");
                        spCity = TextUtils.isEmpty(area) ? updateObj.optString("scity") : area;
                        spCity = getCityCode(requireContext(), spCity);
                        area = updateObj.optString("ecounty");
                        epCity = TextUtils.isEmpty(area) ? updateObj.optString("ecity") : area;
                        epCity = getCityCode(requireContext(), epCity);
                    }


                } catch (Exception e) {
                    ToastUtils.showToast(R.string.parse_error);
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Attaches the restart listener to the current client, which is not replaced here, and starts
     * it. It then sends sdkRestart with the route values taken from shipperinfo.
     */
    private void showRestartLoadGoodDialog() {
        SelectDialog.show(requireContext(), "温馨提示", "请确认该运单是否重启!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The loading dialog has to be up before the fix arrives, because every branch of
                // mLocationListener8 dismisses it.
                getLoadingDialog().show();

                mLocationClient.setLocationListener(mLocationListener8);
                mLocationClient.startLocation();

                JSONObject params = new JSONObject();
                try {
                    String orderkey = mResultBean.getOrderkey();
                    String drivername = mResultBean.getDrivername();
                    String vehiclecode = mResultBean.getVehiclecode();
                    params.put("name", null);
                    params.put("licensecode", "");


                    JSONObject shippingInfo;
                    Double startLon = 113.84587;
                    Double startLat = 27.630826;
                    Double endLon = 113.84587;
                    Double endLat = 27.630826;
                    String startAddress = "";
                    String endAddress = "";


                    // Both parses of shipperinfo in this block sit inside the same try, so either
                    // failure skips sdkRestart.
                    shippingInfo = new JSONObject(mResultBean.getShipperinfo());
                    //上车地点
                    startLon = shippingInfo.optDouble("spositionx");
                    startLat = shippingInfo.optDouble("spositiony");
                    //下车地点
                    endLon = shippingInfo.optDouble("epositionx");
                    endLat = shippingInfo.optDouble("epositiony");
                    startAddress = shippingInfo.optString("startcity") + shippingInfo.optString("startaddress");
                    endAddress = shippingInfo.optString("endcity") + shippingInfo.optString("endaddress");

                    ShippingNoteInfo info = new ShippingNoteInfo();

                    //装卸货默认记录间隔
                    long intervalTime = info.getInterval();
                    //已经上报的次数
                    int alreadySend = info.getAlreadySendCount();
                    //默认提交次数
                    int allSend = info.getSendCount();

                    String spCity;
                    String epCity;

                    JSONObject updateObj;
                    if (!TextUtils.isEmpty(mResultBean.getTmsorderid())) {
                        updateObj = new JSONObject();
                        String area = mResultBean.getScounty();
                        spCity = TextUtils.isEmpty(area) ? mResultBean.getScity() : area;
                        spCity = getCityCode(requireContext(), spCity);
                        area = mResultBean.getEcounty();
                        epCity = TextUtils.isEmpty(area) ? mResultBean.getEcity() : area;
                        epCity = getCityCode(requireContext(), epCity);
                    } else {
                        updateObj = new JSONObject(mResultBean.getShipperinfo());
                        String area = updateObj.optString("scounty");
                        spCity = TextUtils.isEmpty(area) ? updateObj.optString("scity") : area;
                        spCity = getCityCode(requireContext(), spCity);
                        area = updateObj.optString("ecounty");
                        epCity = TextUtils.isEmpty(area) ? updateObj.optString("ecity") : area;
                        epCity = getCityCode(requireContext(), epCity);
                    }
                    mOrderUtils.sdkRestart(orderkey, "0000", spCity, epCity, startLon, startLat, endLon, endLat, startAddress, endAddress, vehiclecode, drivername, intervalTime, alreadySend, allSend);
                } catch (Exception e) {
                    ToastUtils.showToast(R.string.parse_error);
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Attaches the pause listener to the current client, which is not replaced here, and starts
     * it. It then sends sdkPause with the route values taken from shipperinfo.
     */
    private void showPauseLoadGoodDialog() {
        SelectDialog.show(requireContext(), "温馨提示", "请确认是否需要暂停", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getLoadingDialog().show();

                mLocationClient.setLocationListener(mLocationListener7);
                mLocationClient.startLocation();

                JSONObject params = new JSONObject();
                try {
                    String orderkey = mResultBean.getOrderkey();
                    String drivername = mResultBean.getDrivername();
                    String vehiclecode = mResultBean.getVehiclecode();
                    params.put("name", null);
                    params.put("licensecode", "");

                    JSONObject shippingInfo;
                    // A bad shipperinfo string cancels the pause report.
                    shippingInfo = new JSONObject(mResultBean.getShipperinfo());
                    //上车地点
                    Double startLon = shippingInfo.optDouble("spositionx");
                    Double startLat = shippingInfo.optDouble("spositiony");
                    //下车地点
                    Double endLon = shippingInfo.optDouble("epositionx");
                    Double endLat = shippingInfo.optDouble("epositiony");
                    String startAddress = shippingInfo.optString("startcity") + shippingInfo.optString("startaddress");
                    String endAddress = shippingInfo.optString("endcity") + shippingInfo.optString("endaddress");

                    // A new ShippingNoteInfo is used only to supply the default interval and send
                    // counts.
                    ShippingNoteInfo info = new ShippingNoteInfo();

                    //装卸货默认记录间隔
                    long intervalTime = info.getInterval();
                    //已经上报的次数
                    int alreadySend = info.getAlreadySendCount();
                    //默认提交次数
                    int allSend = info.getSendCount();

                    String spCity;
                    String epCity;

                    JSONObject updateObj;
                    // As in the other dialogs, the county is used when it is present, otherwise
                    // the city, and the name is converted to a code before it is passed on.
                    if (!TextUtils.isEmpty(mResultBean.getTmsorderid())) {
                        updateObj = new JSONObject();
                        String area = mResultBean.getScounty();
                        spCity = TextUtils.isEmpty(area) ? mResultBean.getScity() : area;
                        spCity = getCityCode(requireContext(), spCity);
                        area = mResultBean.getEcounty();
                        epCity = TextUtils.isEmpty(area) ? mResultBean.getEcity() : area;
                        epCity = getCityCode(requireContext(), epCity);
                    } else {
                        updateObj = new JSONObject(mResultBean.getShipperinfo());
                        String area = updateObj.optString("scounty");
                        spCity = TextUtils.isEmpty(area) ? updateObj.optString("scity") : area;
                        spCity = getCityCode(requireContext(), spCity);
                        area = updateObj.optString("ecounty");
                        epCity = TextUtils.isEmpty(area) ? updateObj.optString("ecity") : area;
                        epCity = getCityCode(requireContext(), epCity);
                    }
                    // If getCityCode finds no match it returns null, and that null is passed on as
                    // the area code.
                    mOrderUtils.sdkPause(orderkey, "0000", spCity, epCity, startLon, startLat, endLon, endLat, startAddress, endAddress, vehiclecode, drivername, intervalTime, alreadySend, allSend);
                } catch (Exception e) {
                    ToastUtils.showToast(R.string.parse_error);
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * The confirm text includes the row's petrol amount. After confirmation it replaces the client
     * with one that repeats every second, attaches the loading listener, starts locating and sends
     * sdkStart with the route values.
     */
    private void showLoadGoodDialog() {
        String str = "请确认已经完成装货，且当前位置在发货地！装货则表示您已经收取运费中的" + mResultBean.getPetrolamount() + "元油卡";
        SelectDialog.show(requireContext(), "温馨提示", str, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                try {
                    AMapLocationClient previous = mLocationClient;
                    // The old client is destroyed only after the new one exists. If construction
                    // throws, the old client stays in use.
                    mLocationClient = new AMapLocationClient(requireContext().getApplicationContext());
                    if (previous != null) {
                        previous.onDestroy();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // A one-second interval with no once flag means repeated fixes until
                // mLocationListener1 stops the client.
                mLocationOption.setInterval(1000);
                mLocationClient.setLocationOption(mLocationOption);

                getLoadingDialog().show();
                Logger.e("1");
                mLocationClient.setLocationListener(mLocationListener1);
                mLocationClient.startLocation();

                JSONObject params = new JSONObject();
                try {
                    String orderkey = mResultBean.getOrderkey();
                    String drivername = mResultBean.getDrivername();
                    String vehiclecode = mResultBean.getVehiclecode();
                    params.put("name", null);
                    params.put("licensecode", "");


                    JSONObject shippingInfo;
                    Double startLon = 113.84587;
                    Double startLat = 27.630826;
                    Double endLon = 113.84587;
                    Double endLat = 27.630826;
                    String startAddress = "";
                    String endAddress = "";


                    // If this parse fails, the toast is shown and sdkStart is skipped, but the
                    // confirm request still follows a good fix.
                    shippingInfo = new JSONObject(mResultBean.getShipperinfo());
                    //上车地点
                    startLon = shippingInfo.optDouble("spositionx");
                    startLat = shippingInfo.optDouble("spositiony");
                    //下车地点
                    endLon = shippingInfo.optDouble("epositionx");
                    endLat = shippingInfo.optDouble("epositiony");
                    startAddress = shippingInfo.optString("startcity") + shippingInfo.optString("startaddress");
                    endAddress = shippingInfo.optString("endcity") + shippingInfo.optString("endaddress");

                    ShippingNoteInfo info = new ShippingNoteInfo();

                    //装卸货默认记录间隔
                    long intervalTime = info.getInterval();
                    //已经上报的次数
                    int alreadySend = info.getAlreadySendCount();
                    //默认提交次数
                    int allSend = info.getSendCount();

                    String spCity;
                    String epCity;

                    JSONObject updateObj;
                    // TMS rows read the areas from bean fields, and other rows read them from
                    // shipperinfo keys.
                    if (!TextUtils.isEmpty(mResultBean.getTmsorderid())) {
                        updateObj = new JSONObject();
                        String area = mResultBean.getScounty();
                        spCity = TextUtils.isEmpty(area) ? mResultBean.getScity() : area;
                        spCity = getCityCode(requireContext(), spCity);
                        area = mResultBean.getEcounty();
                        epCity = TextUtils.isEmpty(area) ? mResultBean.getEcity() : area;
                        epCity = getCityCode(requireContext(), epCity);
                    } else {
                        updateObj = new JSONObject(mResultBean.getShipperinfo());
                        String area = updateObj.optString("scounty");
                        spCity = TextUtils.isEmpty(area) ? updateObj.optString("scity") : area;
                        spCity = getCityCode(requireContext(), spCity);
                        area = updateObj.optString("ecounty");
                        epCity = TextUtils.isEmpty(area) ? updateObj.optString("ecity") : area;
                        epCity = getCityCode(requireContext(), epCity);
                    }
                    // Sent without waiting for the location fix that triggers the confirm request.
                    mOrderUtils.sdkStart(orderkey, "0000", spCity, epCity, startLon, startLat, endLon, endLat, startAddress, endAddress, vehiclecode, drivername, intervalTime, alreadySend, allSend);
                } catch (Exception e) {
                    ToastUtils.showToast(R.string.parse_error);
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Maps the tab position to the status filter and reloads page 1. A position outside 0 to 4
     * keeps the previous filter.
     */
    private void initTab() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int i = tab.getPosition();

                switch (i) {
                    case 0:
                        mIsFast = null;
                        break;
                    case 1:
                        mIsFast = "waiting";
                        break;
                    case 2:
                        mIsFast = "transprt";
                        break;
                    case 3:
                        mIsFast = "payment";
                        break;
                    case 4:
                        mIsFast = "finish";
                        break;
                }
                getList(1);
            }

            // Unselect and reselect do nothing, so tapping the current tab again does not reload.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The parameter hides the cPage field, so the page requested comes from the caller. Responses
     * are delayed 500 ms, subscribed on the IO scheduler and delivered on the main thread.
     * ListNetObserver gets the swipe view, the disposable container, the page and the adapter to
     * fill or append the list.
     */
    private void getList(int cPage) {
        OrderApi api = ApiManager.getInstance().createApi(OrderApi.class);
        api.orderList(mIsFast, cPage, pageSize)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<OrderListBean>(mSwipe, compositeDisposable, cPage, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        // The qualified name is needed to reach the field, because inside this
                        // anonymous class the plain name refers to the getList parameter.
                        HomeOrderFragment.this.cPage = page;
                    }
                });
    }

    //取消运单
    private void cancelOder(String orderid) {
        // A successful cancel reloads page 1 so the row shows its new state.
        mOrderUtils.cancelOder(orderid, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject result) {
                getList(1);
            }
        });
    }


    /**
     * Cancels by TMS id, then reloads page 1 on success.
     */
    private void cancelTmsOrder(String tmsorderid) {
        mOrderUtils.cancelTmsOrder(tmsorderid, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject result) {
                getList(1);
            }
        });
    }

    /**
     * Called only from mLocationListener1. Longitude arrives as spositionx and latitude as
     * spositiony.
     */
    private void confirmOrder(String subid, String orderid, String spositionx, String spositiony, String address) {
        mOrderUtils.confirmOrder(subid, orderid, spositionx, spositiony, address, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject result) {
                getList(1);
            }
        });
    }

    /**
     * TMS variant of confirmOrder, keyed only by tmsorderid.
     */
    private void confirmTmsOrder(String tmsorderid, String spositionx, String spositiony, String address) {
        mOrderUtils.confirmTmsOrder(tmsorderid, spositionx, spositiony, address, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject result) {
                getList(1);
            }
        });
    }
    /**
     * Called from mLocationListener7 with the fix's coordinates and address. On success the list
     * reloads from page 1.
     */
    private void pauseOrder(String subid, String orderid, String spositionx, String spositiony, String address) {
        mOrderUtils.pauseOrder(subid, orderid, spositionx, spositiony, address, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject result) {
                getList(1);
            }
        });
    }
    /**
     * Called from mLocationListener8. On success the list reloads from page 1.
     */
    private void restartOrder(String subid, String orderid, String spositionx, String spositiony, String address) {
        mOrderUtils.restartOrder(subid, orderid, spositionx, spositiony, address, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject result) {
                getList(1);
            }
        });
    }
    /**
     * Called from mLocationListener9. On success the list reloads from page 1.
     */
    private void changeOrder(String subid, String orderid, String spositionx, String spositiony, String address) {
        mOrderUtils.changeOrder(subid, orderid, spositionx, spositiony, address, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject result) {
                getList(1);
            }
        });
    }

    /**
     * Arrival request for normal rows, called from mLocationListener2.
     */
    private void arrivedOrder(String subid, String orderid, String spositionx, String spositiony, String address) {
        mOrderUtils.arrivedOrder(subid, orderid, spositionx, spositiony, address, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject result) {
                getList(1);
            }
        });
    }
    /**
     * Arrival request for TMS rows, keyed only by tmsorderid.
     */
    private void arrivedTmsOrder(String tmsorderid, String spositionx, String spositiony, String address) {
        mOrderUtils.arrivedTmsOrder(tmsorderid, spositionx, spositiony, address, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject result) {
                getList(1);
            }
        });
    }


    /**
     * Layout that must contain the rv, swipe and tabLayout views that the fields are bound to.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_order;
    }



    //城市名到城市码的缓存
    private static HashMap<String, String> cityCodes = new HashMap<>();
    //获取省市县码
    public static String getCityCode(Context context, String cityName) {

        // Maps an area name to its code using a static name-to-code table built from the city.json
        // asset. The table is shared by all instances for the life of the process.
        try {

            // The table is filled only while it is empty, so later calls just look names up. If
            // the file has no entries, it is read again on every call.
            if (cityCodes.size() == 0) {
                // The file is expected to be a JSON object of JSON objects, each inner object
                // mapping a code to a name.
                String province = new GetJsonDataUtil().getJson(context, "city.json");
                JSONObject jsonObject = new JSONObject(province);
                Iterator iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    // getJSONObject throws JSONException if an outer value is not an object, which
                    // ends the load through the catch below.
                    JSONObject jsonObjectNext = jsonObject.getJSONObject(iterator.next().toString());
                    Iterator iteratorNext = jsonObjectNext.keys();
                    while (iteratorNext.hasNext()) {
                        String cityCode = iteratorNext.next().toString();
                        String cityName2 = jsonObjectNext.getString(cityCode);
                        // Stored reversed, as name to code. When two codes share a name, the one
                        // read later replaces the earlier one.
                        cityCodes.put(cityName2, cityCode);
                    }
                }
            }
            // HashMap.get returns null for a name that is not in the table, and also for a null
            // name.
            return cityCodes.get(cityName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException. Entries added before the failure stay in the table,
        // so later calls skip the reload because the table is no longer empty.
        return "";
    }
}
