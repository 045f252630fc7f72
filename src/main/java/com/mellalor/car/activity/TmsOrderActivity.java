/*
 * Shows one internal (TMS) order's details and lets the driver move it through its states. On
 * every resume and on pull-to-refresh, getOrderInfo merges the detail request with a latest-log
 * request; the detail's "field" object is kept in mField, and its "affairs" value decides which
 * action buttons setOrderInfo shows. Confirming load or arrival shows a loading dialog, starts a
 * one-shot location fix and makes an OrderUtils SDK call with route data read from mField. The
 * matching location listener then posts the confirm or arrived request with the fix, and a
 * successful request reloads the order. mField is shared by every click and listener handler and
 * is set only after a detail response succeeds.
 */
package com.mellalor.car.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.kongzue.dialog.v2.SelectDialog;
import com.kongzue.dialog.v2.TipDialog;
import com.orhanobut.logger.Logger;
import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.net.LogListBean;
import com.mellalor.car.fragment.HomeOrderFragment;
import com.mellalor.car.net.api.OrderApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.utils.HelpUtils;
import com.mellalor.car.utils.OrderUtils;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.fastlib.utils.ClipboardUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内部订单详情
 */
public class TmsOrderActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.tv_order_id)
    TextView mTvOrderId;
    @BindView(R.id.tv_copy_id)
    TextView mTvCopyId;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_start_address)
    TextView mTvStartAddress;
    @BindView(R.id.tv_end_address)
    TextView mTvEndAddress;
    @BindView(R.id.tv_good_info)
    TextView mTvGoodInfo;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_car_money)
    TextView mTvCarMoney;
    @BindView(R.id.tv_contact)
    TextView mTvContact;
    @BindView(R.id.tv_ts)
    TextView mTvTs;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_load_good)
    TextView mTvLoadGood;
    @BindView(R.id.tv_big_upload)
    TextView mTvBigUpload;
    @BindView(R.id.tv_arrive)
    TextView mTvArrive;
    @BindView(R.id.tv_car_route)
    TextView mTvCarRoute;
    @BindView(R.id.tv_back_pic)
    TextView mTvBackPic;
    @BindView(R.id.layout_btns)
    LinearLayout mLayoutBtns;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.layout_log)
    LinearLayout mLayoutLog;
    @BindView(R.id.tv_log1)
    TextView mTvLog1;
    @BindView(R.id.tv_log2)
    TextView mTvLog2;
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;
    @BindView(R.id.tv_receiver)
    TextView mTvReceiver;
    @BindView(R.id.iv_contact)
    ImageView mIvContact;
    @BindView(R.id.layout_receiver)
    LinearLayout mLayoutReceiver;

    /**
     * Order id taken from the launching intent in onCreate and sent with every request this screen
     * makes.
     */
    private String mOrderId;
    /**
     * Controller phone number, filled from "controllmobile" in setOrderInfo; the contact button
     * dials it, so it is null until the first detail load succeeds.
     */
    private String mControllmobile;

    /**
     * Latest "field" object from a successful detail response. It stays null until then and keeps
     * its previous value when a later response fails to parse.
     */
    private JSONObject mField;

    /**
     * Built in onCreate from the activity's loading dialog and compositeDisposable; every order
     * action goes through it.
     */
    private OrderUtils mOrderUtils;
    /**
     * Built once in initLocation. If construction throws, it stays null; onDestroy checks for
     * that.
     */
    public AMapLocationClient mLocationClient = null;


    /**
     * Puts the id under "orderId", the same key onCreate reads back.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, TmsOrderActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tms_order);
        ButterKnife.bind(this);

        mTvCenterTitle.setText("内部订单");

        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        // A pull-to-refresh runs the same merged fetch that onResume runs.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getOrderInfo();
            }
        });

        // Only the id is read here; nothing is fetched in onCreate because onResume, which always
        // follows, starts the first load.
        mOrderId = getIntent().getStringExtra("orderId");
        initLocation();
        // OrderUtils receives the activity's loading dialog and compositeDisposable, so its
        // progress display and subscriptions use the same objects as this screen.
        mOrderUtils = new OrderUtils(getLoadingDialog(), compositeDisposable);
    }

    /**
     * Marks the map SDK's privacy notice as shown and agreed. initLocation calls this first
     * because the location client must not be constructed before privacy consent is set.
     */
    private void privacyCompliance() {
        MapsInitializer.updatePrivacyShow(this,true,true);
        MapsInitializer.updatePrivacyAgree(this,true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back, for example after the receipt or bulk-goods
        // screens, so their changes show up in the buttons.
        getOrderInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            // Releases the location client's resources when the screen goes away.
            mLocationClient.onDestroy();
        }
    }

    /**
     * Sets up the client a single time; each action later swaps in its own listener before it
     * starts a fix.
     */
    private void initLocation() {
        privacyCompliance();
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //声明AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One-shot mode: each startLocation delivers a single fix, so one confirmation leads to
        // one listener callback and at most one request.
        mLocationOption.setOnceLocation(true);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(3000);
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * Handles the fix that follows a load confirmation. Every path through it closes the loading
     * dialog, either directly or through the confirm request.
     */
    public AMapLocationListener mLocationListener1 = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    double latitude = aMapLocation.getLatitude();
                    double longitude = aMapLocation.getLongitude();
                    String province = aMapLocation.getProvince();
                    String city = aMapLocation.getCity();
                    String district = aMapLocation.getDistrict();
                    String address = aMapLocation.getAddress();
                    Logger.e(province + city + district + address);
                    // When the SDK returns no formatted address, one is built by joining province,
                    // city and district.
                    if (TextUtils.isEmpty(address)) {
                        address = province + city + district;
                    }
                    // The confirm request is sent only while the order is still in state "0"
                    // (waiting to load); in any other state the dialog is just closed. mField must
                    // already be loaded here.
                    if (mField.optString("affairs").equals("0")) {
                        // Coordinates go out as strings, for example a longitude of 113.5 becomes
                        // "113.5".
                        confirmOrder(mOrderId, String.valueOf(longitude), String.valueOf(latitude), address);
                    } else {
                        dissmissLoadingDialog();
                    }
                } else {
                    // A non-zero error code means the fix failed, so the loading dialog opened by
                    // the confirmation is closed here and the user is told.
                    dissmissLoadingDialog();
                    //定位失败
                    Logger.e("location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                    ToastUtils.showToast("获取定位信息失败");
                }
            } else {
                dissmissLoadingDialog();
            }
        }
    };

    /**
     * Handles the fix that follows an arrival confirmation, mirroring mLocationListener1 but
     * requiring state "1" and calling arrivedOrder.
     */
    public AMapLocationListener mLocationListener2 = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    double latitude = aMapLocation.getLatitude();
                    double longitude = aMapLocation.getLongitude();
                    String province = aMapLocation.getProvince();
                    String city = aMapLocation.getCity();
                    String district = aMapLocation.getDistrict();
                    String address = aMapLocation.getAddress();
                    Logger.e(province + city + district + address);
                    if (TextUtils.isEmpty(address)) {
                        address = province + city + district;
                    }
                    if (mField.optString("affairs").equals("1")) {
                        arrivedOrder(mOrderId, String.valueOf(longitude), String.valueOf(latitude), address);
                    } else {
                        dissmissLoadingDialog();
                    }
                } else {
                    dissmissLoadingDialog();
                    //定位失败
                    Logger.e("location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                    ToastUtils.showToast("获取定位信息失败");
                }
            } else {
                dissmissLoadingDialog();
            }
        }
    };

    /**
     * One handler for every bound view, branching on the clicked id. Branches that read mField
     * depend on a detail load having completed.
     */
    @OnClick({R.id.iv_back, R.id.tv_contact, R.id.tv_cancel, R.id.tv_load_good, R.id.tv_ts, R.id.tv_arrive,
            R.id.layout_log, R.id.tv_back_pic, R.id.tv_copy_id, R.id.tv_big_upload, R.id.tv_car_route})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.layout_log:
                // Opens the full log list for this order; the summary row only shows the newest
                // entry.
                OrderLogActivity.start(1, this, mOrderId);
                break;
            case R.id.tv_cancel:
                // Only the dialog's confirm button triggers the cancel request, and the screen
                // closes only when that request succeeds.
                SelectDialog.show(this, "温馨提示", "您确定要取消该订单吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 调用取消接口
                        cancelOder(mOrderId);
                    }
                });
                break;
            case R.id.tv_load_good:
                // Shows two confirmation dialogs in turn. Each one that is confirmed shows the
                // loading dialog, starts a fix handled by mLocationListener1 and makes its own SDK
                // call, sdkStart or sdkSend.
                showLoadGoodDialog();
                showSendLoadGoodDialog();
                break;
            case R.id.tv_contact:
                // Dials the number saved by the last successful detail load.
                HelpUtils.call(this, mControllmobile);
                break;
            case R.id.tv_ts:
                HelpUtils.showKfDialog(this);
                break;
            case R.id.tv_back_pic:
                // Passes the current receipt info, which is empty when none has been uploaded;
                // setOrderInfo labels this button from the same value.
                UploadTicketActivity.start(1, this, mOrderId, mField.optString("receiptinfo"));
                break;
            case R.id.tv_copy_id:
                // Copies the order key from the detail response, not mOrderId.
                ClipboardUtils.copyText(this, mField.optString("orderkey"));
                TipDialog.show(this, "复制成功", 2);
                break;
            case R.id.tv_arrive:
                showArriveDialog();
                break;
            case R.id.tv_big_upload:
                // Passes the bulk-goods info from the detail so the certificate screen receives
                // the current data.
                BigCertActivity.start(this, mOrderId, mField.optString("bulkgoodsinfo"));
                break;
            case R.id.tv_car_route:
                OrderMapActivity.start(this, 1, mOrderId, null);
                break;
            default:
                break;
        }
    }

    /**
     * On confirm: show the loading dialog, install mLocationListener2 and start a fix, then read
     * route data from mField and call sdkStop. The fix arrives later and asynchronously, so the
     * SDK call and the arrived request go ahead independently of each other.
     */
    private void showArriveDialog() {
        SelectDialog.show(this, "温馨提示", "请确认货物已经送达，且当前位置在目的地!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getLoadingDialog().show();
                // The listener must be set before startLocation; setting it afterwards could hand
                // the fix to whichever listener was installed last.
                mLocationClient.setLocationListener(mLocationListener2);
                mLocationClient.startLocation();
                //组装数据，调用SDK
                JSONObject jsonObject = new JSONObject();
                try {
                    String orderkey = mField.optString("orderkey");
                    String driverName = mField.optString("DriverName");
                    String vehicleCode = mField.optString("VehicleCode");
                    ShippingNoteInfo shippingNote = new ShippingNoteInfo();
                    long interval = shippingNote.getInterval();
                    int already = shippingNote.getAlreadySendCount();
                    int count = shippingNote.getSendCount();
                    // The shipper info is held as a JSON string inside the field object. When it
                    // is missing, optString gives an empty string and new JSONObject("") throws;
                    // the catch below shows the parse-error toast, while the fix that was already
                    // started keeps running.
                    JSONObject shipperinfo = new JSONObject(mField.optString("shipperinfo"));
                    // optDouble yields NaN for a missing key, and that NaN is boxed into the
                    // Double passed on.
                    Double spositionx = shipperinfo.optDouble("spositionx");
                    Double spositiony = shipperinfo.optDouble("spositiony");
                    Double epositionx = shipperinfo.optDouble("epositionx");
                    Double epositiony = shipperinfo.optDouble("epositiony");
                    String startAddress = shipperinfo.optString("startcity") + shipperinfo.optString("startaddress");
                    String endAddress = shipperinfo.optString("endcity") + shipperinfo.optString("endaddress");

                    jsonObject.put("name", null);
                    jsonObject.put("licensecode", "");

                    // The county is preferred and the city is used when the county is empty. For
                    // example, scounty "" with scity "C" looks up the code for "C".
                    String startArea = mField.optString("scounty");
                    if (TextUtils.isEmpty(startArea)) {
                        startArea = mField.optString("scity");
                    }
                    String sCode = HomeOrderFragment.getCityCode(TmsOrderActivity.this, startArea);
                    String endArea = mField.optString("ecounty");
                    if (TextUtils.isEmpty(endArea)) {
                        endArea = mField.optString("ecity");
                    }
                    String eCode = HomeOrderFragment.getCityCode(TmsOrderActivity.this, endArea);
                    mOrderUtils.sdkStop(orderkey, "0000", sCode, eCode, spositionx, spositiony, epositionx, epositiony, startAddress, endAddress, vehicleCode, driverName, interval, already, count);
                } catch (Exception e) {
                    ToastUtils.showToast(R.string.parse_error);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow as showLoadGoodDialog, but it calls sdkSend with the shipperinfo positions and
     * addresses. shipperinfo is parsed, so a missing shipperinfo ends in the parse-error toast.
     */
    private void showSendLoadGoodDialog() {
        SelectDialog.show(this, "温馨提示", "请确认已经完成装货", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getLoadingDialog().show();
                mLocationClient.setLocationListener(mLocationListener1);
                mLocationClient.startLocation();

                //组装数据，调用SDK
                JSONObject jsonObject = new JSONObject();
                try {
                    String orderkey = mField.optString("orderkey");
                    String driverName = mField.optString("DriverName");
                    String vehicleCode = mField.optString("VehicleCode");
                    JSONObject shipperinfo = new JSONObject(mField.optString("shipperinfo"));
                    ShippingNoteInfo shippingNote = new ShippingNoteInfo();
                    long interval = shippingNote.getInterval();
                    int already = shippingNote.getAlreadySendCount();
                    int count = shippingNote.getSendCount();
                    Double spositionx = shipperinfo.optDouble("spositionx");
                    Double spositiony = shipperinfo.optDouble("spositiony");
                    Double epositionx = shipperinfo.optDouble("epositionx");
                    Double epositiony = shipperinfo.optDouble("epositiony");
                    String startAddress = shipperinfo.optString("startcity") + shipperinfo.optString("startaddress");
                    String endAddress = shipperinfo.optString("endcity") + shipperinfo.optString("endaddress");
                    jsonObject.put("name", null);
                    jsonObject.put("licensecode", "");

                    String startArea = mField.optString("scounty");
                    if (TextUtils.isEmpty(startArea)) {
                        startArea = mField.optString("scity");
                    }
                    String sCode = HomeOrderFragment.getCityCode(TmsOrderActivity.this, startArea);
                    String endArea = mField.optString("ecounty");
                    if (TextUtils.isEmpty(endArea)) {
                        endArea = mField.optString("ecity");
                    }
                    String eCode = HomeOrderFragment.getCityCode(TmsOrderActivity.this, endArea);
                    mOrderUtils.sdkSend(orderkey, "0000", sCode, eCode, spositionx, spositiony, epositionx, epositiony, startAddress, endAddress, vehicleCode, driverName, interval, already, count);
                } catch (Exception e) {
                    ToastUtils.showToast(R.string.parse_error);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Load confirmation. The message quotes the fuel-card part of the freight, and on confirm it
     * installs mLocationListener1, starts a fix and calls sdkStart with the shipperinfo positions
     * and addresses.
     */
    private void showLoadGoodDialog() {
        // The amount is read from mField when the dialog is built, so a click before the first
        // load would read from a null mField.
        SelectDialog.show(this, "温馨提示", "请确认已经完成装货，且当前位置在发货地！装货则表示您已经收取运费中的" + mField.optString("petrolamount") + "元油卡", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getLoadingDialog().show();
                mLocationClient.setLocationListener(mLocationListener1);
                mLocationClient.startLocation();

                //组装数据，调用SDK
                JSONObject jsonObject = new JSONObject();
                try {
                    String orderkey = mField.optString("orderkey");
                    String driverName = mField.optString("DriverName");
                    String vehicleCode = mField.optString("VehicleCode");
                    ShippingNoteInfo shippingNote = new ShippingNoteInfo();
                    long interval = shippingNote.getInterval();
                    int already = shippingNote.getAlreadySendCount();
                    int count = shippingNote.getSendCount();
                    JSONObject shipperinfo = new JSONObject(mField.optString("shipperinfo"));
                    Double spositionx = shipperinfo.optDouble("spositionx");
                    Double spositiony = shipperinfo.optDouble("spositiony");
                    Double epositionx = shipperinfo.optDouble("epositionx");
                    Double epositiony = shipperinfo.optDouble("epositiony");
                    String startAddress = shipperinfo.optString("startcity") + shipperinfo.optString("startaddress");
                    String endAddress = shipperinfo.optString("endcity") + shipperinfo.optString("endaddress");
                    jsonObject.put("name", null);
                    jsonObject.put("licensecode", "");

                    String startArea = mField.optString("scounty");
                    if (TextUtils.isEmpty(startArea)) {
                        startArea = mField.optString("scity");
                    }
                    String sCode = HomeOrderFragment.getCityCode(TmsOrderActivity.this, startArea);
                    String endArea = mField.optString("ecounty");
                    if (TextUtils.isEmpty(endArea)) {
                        endArea = mField.optString("ecity");
                    }
                    String eCode = HomeOrderFragment.getCityCode(TmsOrderActivity.this, endArea);
                    // Arguments follow the same order as the sdkStop call: codes, start and end
                    // coordinates, addresses, vehicle, driver and the ShippingNoteInfo counters.
                    mOrderUtils.sdkStart(orderkey, "0000", sCode, eCode, spositionx, spositiony, epositionx, epositiony, startAddress, endAddress, vehicleCode, driverName, interval, already, count);
                } catch (Exception e) {
                    ToastUtils.showToast(R.string.parse_error);
                    e.printStackTrace();
                }
            }
        });
    }

    private void getOrderInfo() {
        // Both requests run together on the io scheduler, and their emissions are interleaved into
        // one Observer that tells them apart by type. delay postpones each item and the completion
        // by 500 ms before they are delivered on the main thread; by default an error is not
        // delayed.
        Observable.merge(
                ApiManager.getInstance().createApi(OrderApi.class).tmsOrderInfo(mOrderId),
                ApiManager.getInstance().createApi(OrderApi.class).getTmsLog(mOrderId, 1, 1))
                .subscribeOn(Schedulers.io())
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the subscribing (main) thread, so the spinner can be
                        // started here; the disposable is registered so the request can be cleared
                        // with the activity.
                        mSwipe.setRefreshing(true);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object responseBody) {
                        // The detail request emits a raw ResponseBody and the log request emits a
                        // LogListBean; any other type is ignored.
                        if (responseBody instanceof ResponseBody) {
                            try {
                                // string() consumes the body, so it is read exactly once, here.
                                JSONObject result = new JSONObject(((ResponseBody) responseBody).string());
                                if (result.optBoolean("success")) {
                                    // getJSONObject throws when "field" is missing, which ends in
                                    // the parse-error toast and leaves mField and the buttons
                                    // unchanged.
                                    mField = result.getJSONObject("field");
                                    setOrderInfo(mField);
                                    // The content area becomes visible only after a successful
                                    // parse, so a failed first load leaves it as the layout set
                                    // it.
                                    mLayoutContent.setVisibility(View.VISIBLE);
                                } else {
                                    // On a server-side failure, the server's "tips" message is
                                    // shown as is.
                                    ToastUtils.showToast(result.optString("tips"));
                                }
                            } catch (Exception e) {
                                ToastUtils.showToast(R.string.parse_error);
                                e.printStackTrace();
                            }
                        } else if (responseBody instanceof LogListBean) {
                            setLogInfo((LogListBean) responseBody);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSwipe.setRefreshing(false);
                        getLoadingDialog().dismiss();
                        ToastUtils.showToast("请求订单详情失败，请重试");
                    }

                    @Override
                    public void onComplete() {
                        mSwipe.setRefreshing(false);
                    }
                });
    }

    /**
     * Shows the newest log entry, the first element of the result. The row is hidden when success
     * is not the string "true" or the list is null or empty.
     */
    private void setLogInfo(LogListBean tmsLog) {
        List<LogListBean.ResultBean> result = tmsLog.getResult();
        if (tmsLog.getSuccess().equals("true") && result != null && result.size() > 0) {
            mLayoutLog.setVisibility(View.VISIBLE);
            LogListBean.ResultBean resultBean = result.get(0);
            mTvLog1.setText(resultBean.getStrcontext());
            mTvLog2.setText(resultBean.getAddtime());
        } else {
            mLayoutLog.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the text views, then rebuilds the set of visible buttons from the order state. It is
     * called again on every successful load.
     */
    private void setOrderInfo(JSONObject field) throws JSONException {
        String controllname = field.optString("controllname");
        mControllmobile = field.optString("controllmobile");
        String orderkey = field.optString("orderkey");
        String startTime = field.optString("starttime");
        String endTime = field.optString("endtime");
        // An empty time is replaced by the placeholder word. For example, an empty start and an
        // end of "E" give placeholder, joining word, then "E".
        String pickUpTime = (TextUtils.isEmpty(startTime) ? "随时" : startTime) + "至" + (TextUtils.isEmpty(endTime) ? "随时" : endTime);
        String scity = field.optString("startaddress");
        String icity = field.optString("endaddress");
        // For example, classname "K", strweight "30" and strvolume "40" give "K 30吨/40方".
        String goodInfo = field.optString("classname") + " " + field.optString("strweight") + "吨/" + field.optString("strvolume") + "方";
        // The "0" fallback is used when the key is absent or null.
        String shipperamount = field.optString("shipperamount", "0");
        String petrolamount = field.optString("petrolamount", "0");
        String isUpload;
        // A non-empty receiptinfo counts as an uploaded receipt and picks the view label below.
        if (TextUtils.isEmpty(field.optString("receiptinfo"))) {
            isUpload = "0";
        } else {
            isUpload = "1";
        }
        String isexception = field.optString("isexception", "0"); //是否执行异常
        String isbulkgoods = field.optString("isbulkgoods"); //是否大宗商品

        mTvContact.setText(controllname);
        mTvOrderId.setText(orderkey);
        mTvOrderTime.setText(pickUpTime);
        mTvStartAddress.setText(scity);
        mTvEndAddress.setText(icity);
        mTvGoodInfo.setText(goodInfo);
        mTvAmount.setText(String.format("%s元", shipperamount));
        mTvCarMoney.setText(String.format("%s元", petrolamount));

        // Every button is hidden first, so buttons left from an earlier state never stay visible
        // after the state changes.
        hideView();

        // An order flagged as an exception shows only the complaint button.
        if (isexception.equals("1")) {
            mTvTs.setVisibility(View.VISIBLE);
        } else {
            mTvTs.setVisibility(View.VISIBLE);
            String state = field.optString("affairs");
            // "0" shows cancel, load, route and, for bulk goods ("1"), bulk upload. "1" shows
            // arrive and route. "2", "3" and "255" show receipt and route. Any other value leaves
            // only the complaint button.
            switch (state) {
                case "0":
                    mTvCancel.setVisibility(View.VISIBLE);
                    mTvLoadGood.setVisibility(View.VISIBLE);
                    if (isbulkgoods.equals("1")) mTvBigUpload.setVisibility(View.VISIBLE);
                    mTvCarRoute.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    mTvArrive.setVisibility(View.VISIBLE);
                    mTvCarRoute.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    mTvBackPic.setVisibility(View.VISIBLE);
                    mTvCarRoute.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    mTvBackPic.setVisibility(View.VISIBLE);
                    mTvCarRoute.setVisibility(View.VISIBLE);
                    mTvTs.setVisibility(View.VISIBLE);
                    break;
                case "255":
                    mTvBackPic.setVisibility(View.VISIBLE);
                    mTvCarRoute.setVisibility(View.VISIBLE);
                    mTvTs.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
        // Only the label changes here; the receipt button is visible only in states "2", "3" and
        // "255".
        if (isUpload.equals("0")) {
            mTvBackPic.setText("上传回单");
        } else if (isUpload.equals("1")) {
            mTvBackPic.setText("查看回单");
        }
    }

    /**
     * Hides every child of the button row and also hides mTvBigUpload explicitly.
     */
    private void hideView() {
        int count = mLayoutBtns.getChildCount();
        for (int i = 0; i < count; i++) {
            View childAt = mLayoutBtns.getChildAt(i);
            childAt.setVisibility(View.GONE);
        }
        mTvBigUpload.setVisibility(View.GONE);
    }

    private void cancelOder(String orderId) {
        // The only action after success is finish(); on failure the screen stays as it is.
        mOrderUtils.cancelTmsOrder(orderId, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject result) {
                finish();
            }
        });
    }

    private void confirmOrder(String orderId, String longitude, String latitude, String address) {
        // A successful confirm reloads the order so the buttons switch to whatever state the
        // server now reports.
        mOrderUtils.confirmTmsOrder(orderId, longitude, latitude, address, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject result) {
                getOrderInfo();
            }
        });
    }

    private void arrivedOrder(String orderId, String longitude, String latitude, String address) {
        // A successful arrival likewise reloads the order so the buttons follow the new state.
        mOrderUtils.arrivedTmsOrder(orderId, longitude, latitude, address, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject result) {
                getOrderInfo();
            }
        });
    }

}
