/*
 * Shows one order's details and runs its status actions from a single screen, opened through start
 * with an order id and a sub id. Every resume, pull-to-refresh or successful action calls
 * getOrderInfo. That call merges the detail request and the latest-log request, and setOrderInfo
 * then stores the field JSON, works out mPeopleType and mAffairs, fills the text views and decides
 * again which action buttons are visible. Location-based actions run in a fixed order: a confirm
 * dialog starts an AMap location fix with a chosen listener and calls the matching OrderUtils SDK
 * method, then the listener re-checks mAffairs before posting the action with longitude, latitude
 * and address. Many handlers read mField, so they depend on an order load having succeeded first.
 */
package com.mellalor.car.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import com.mellalor.car.base.GlideApp;
import com.mellalor.car.bean.net.LogListBean;
import com.mellalor.car.bean.net.OrderListBean;
import com.mellalor.car.fragment.HomeOrderFragment;
import com.mellalor.car.net.api.OrderApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.utils.Constant;
import com.mellalor.car.utils.HelpUtils;
import com.mellalor.car.utils.OrderUtils;
import com.mellalor.car.utils.SPUtils;
import com.mellalor.car.utils.ShareUtils;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.car.window.SimpleListPop;
import com.mellalor.fastlib.utils.ClipboardUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen's state lives in the fields below; setOrderInfo rewrites it on each successful load,
 * and the click handlers and location listeners read it later.
 */
public class OrderActivity extends BaseActivity {

    /**
     * Views are injected by ButterKnife.bind in onCreate, so they are null until that call and
     * must not be touched earlier.
     */
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.tv_order_id)
    TextView mTvOrderId;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_start_address)
    TextView mTvStartAddress;
    @BindView(R.id.tv_end_address)
    TextView mTvEndAddress;
    @BindView(R.id.tv_good_info)
    TextView mTvGoodInfo;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_money_type)
    TextView mTvMoneyType;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_cash_money)
    TextView mTvCashMoney;
    @BindView(R.id.tv_car_money)
    TextView mTvCarMoney;
    @BindView(R.id.tv_pay_amount)
    TextView mTvPayAmount;
    @BindView(R.id.tv_unpay_amount)
    TextView mTvUnpayAmount;
    @BindView(R.id.tv_receiver)
    TextView mTvReceiver;
    @BindView(R.id.tv_contact)
    TextView mTvContact;
    @BindView(R.id.tv_copy_id)
    TextView mTvCopyId;
    @BindView(R.id.tv_back_pic)
    TextView mTvBackPic;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.tv_car_route)
    TextView mTvCarRoute;
    @BindView(R.id.tv_change_request)
    TextView mTvChangeRequest;
    @BindView(R.id.tv_divide)
    TextView mTvDivide;
    @BindView(R.id.tv_load_good)
    TextView mTvLoadGood;
    @BindView(R.id.tv_arrive)
    TextView mTvArrive;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.iv_contact)
    ImageView mIvContact;
    @BindView(R.id.tv_log1)
    TextView mTvLog1;
    @BindView(R.id.tv_log2)
    TextView mTvLog2;
    @BindView(R.id.layout_log)
    LinearLayout mLayoutLog;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;
    @BindView(R.id.tv_back_money)
    TextView mTvBackMoney;
    /**
     * Holds the status action buttons; hideView hides every child of this layout before each
     * render, so the visible set always comes from the latest order state.
     */
    @BindView(R.id.layout_btns)
    LinearLayout mLayoutBtns;
    @BindView(R.id.layout_cash)
    LinearLayout mLayoutCash;
    @BindView(R.id.layout_car_money)
    LinearLayout mLayoutCarMoney;
    @BindView(R.id.layout_pay_amout)
    LinearLayout mLayoutPayAmout;
    @BindView(R.id.layout_unpay_amount)
    LinearLayout mLayoutUnpayAmount;
    @BindView(R.id.tv_big_upload)
    TextView mTvBigUpload;
    @BindView(R.id.tv_confirm_exception)
    TextView mTvConfirmException;
    @BindView(R.id.tv_change_money)
    TextView mTvChangeMoney;
    @BindView(R.id.tv_more_operation)
    TextView mTvMoreOperation;
    /**
     * The complaint button; when the order's isexception flag is "1" it is the only action button
     * setOrderInfo turns on.
     */
    @BindView(R.id.tv_ts)
    TextView mTvTs;
    @BindView(R.id.layout_money_type)
    LinearLayout mLayoutMoneyType;

    /**
     * Order id and sub id come from the launching Intent; they are passed to every request and to
     * every child screen started from here.
     */
    private String mOrderId;
    private String mSubid;
    /**
     * Runs the order actions and the tracking SDK calls, sharing this activity's loading dialog
     * and compositeDisposable so its progress and subscriptions go through the same objects as the
     * screen's own.
     */
    private OrderUtils mOrderUtils;
    private OrderListBean.ResultBean mResultBean;
    /**
     * The "field" object of the last successful detail response; it stays null until the first
     * load succeeds, and click handlers read keys such as orderkey, shipperinfo and chsnumber from
     * it.
     */
    private JSONObject mField;
    /**
     * Result of HelpUtils.getPeopleType for the current user; setOrderInfo picks buttons by it,
     * and the more-operations menu exists only for values 1 and 2.
     */
    private int mPeopleType;
    /**
     * Optional "fieldsub" object of the detail response; when present and mPeopleType is 3, it
     * replaces the affairs value, the goods weight and volume, and the amount.
     */
    private JSONObject mFieldsub;
    /**
     * Order status string that chooses the visible buttons, and that each location listener checks
     * again before it posts its action.
     */
    private String mAffairs;
    /**
     * Contact phone taken from shipperinfo, with the key depending on the shipper type; the
     * contact button dials it.
     */
    private String mControllmobile;

    /**
     * 启动页面
     */
    public static void start(Context FROM, String orderId, String subid) {
        // The extra keys "orderId" and "subid" must match the ones onCreate reads back.
        Intent intent = new Intent(FROM, OrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("subid", subid);
        FROM.startActivity(intent);
    }

    /**
     * Binds the views, wires pull-to-refresh to getOrderInfo and prepares location and OrderUtils.
     * The first load is not started here, because onResume runs right after onCreate and starts
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("订单详情");
        mTvRightTitle.setText("分享");
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        // A pull gesture triggers the same merged request as onResume; that request's onSubscribe
        // turns the spinner on, and onComplete or onError turns it off.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getOrderInfo();
            }
        });
        // The extras are read before initLocation and before any request, because the listeners
        // and getOrderInfo use mOrderId and mSubid.
        mOrderId = getIntent().getStringExtra("orderId");
        mSubid = getIntent().getStringExtra("subid");
        // Only builds a single-fix client with no listener and does not start it; the action
        // dialogs later attach a listener and start it.
        initLocation();
        // Built after the views are bound and the ids are read, so the loading dialog it receives
        // already belongs to this screen.
        mOrderUtils = new OrderUtils(getLoadingDialog(), compositeDisposable);
    }

    /**
     * 地图隐私合规相关
     */
    private void privacyCompliance() {
        //显示隐私政策
        MapsInitializer.updatePrivacyShow(this, true, true);
        //同意隐私政策
        MapsInitializer.updatePrivacyAgree(this, true);
    }

    /**
     * Reloads on every resume, so changes made in the child screens (amount, requirements,
     * receiver, receipt, evaluation) show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getOrderInfo();
    }

    /**
     * The location client may have been recreated by the arrive or load dialogs; whichever
     * instance is current is destroyed here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
    }

    //声明mLocationClient对象
    public AMapLocationClient mLocationClient = null;

    /**
     * 初始化地图
     */
    private void initLocation() {
        // The map privacy calls run before the location client is constructed; the constructor
        // declares a checked exception, hence the try around it.
        privacyCompliance();
        //初始化定位
        try {
            // This first client uses a single-fix, high-accuracy option with a 3000 ms HTTP
            // timeout.
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);
        //单位是毫秒
        mLocationOption.setHttpTimeOut(3000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

    }

    //地图回调接口（运输）
    public AMapLocationListener mLocationListener1 = new AMapLocationListener() {
        // Listener for the load-goods confirmation. On a good fix it builds an address and posts
        // confirmOrder only while mAffairs is still "0". Otherwise, and also when the fix fails,
        // it just closes the loading dialog.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // An error code of 0 means the fix succeeded; any other code goes to the failure
                // branch, which stops location, logs the code and shows a toast.
                if (amapLocation.getErrorCode() == 0) {
                    double lat = amapLocation.getLatitude();//获取纬度
                    double lon = amapLocation.getLongitude();//获取经度
                    String province = amapLocation.getProvince();//省信息
                    String city = amapLocation.getCity();//城市信息
                    String distict = amapLocation.getDistrict();//城区信息
                    String address = amapLocation.getAddress();//地址信息
                    Logger.e(province + city + distict + address);
                    // When the reverse-geocoded address is empty, the province, city and district
                    // are joined instead; for example "Zhejiang", "Hangzhou", "Xihu" give
                    // "ZhejiangHangzhouXihu".
                    if (TextUtils.isEmpty(address)) {
                        address = province + city + distict;
                    }
                    // mAffairs is checked when the fix arrives, not when the dialog opened, so a
                    // refresh that changed the status in between turns the action into a plain
                    // dialog dismissal.
                    if (mAffairs.equals("0")) {
                        confirmOrder(mSubid, mOrderId, String.valueOf(lon), String.valueOf(lat), address);
                    } else {
                        dissmissLoadingDialog();
                    }
                    // The dialog configured this client with a 1000 ms interval, so it is stopped
                    // after the first usable fix to keep the action from posting again every
                    // second.
                    mLocationClient.stopLocation();
                } else {
                    //定位失败
                    mLocationClient.stopLocation();
                    dissmissLoadingDialog();
                    Logger.e("location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    ToastUtils.showToast("获取定位信息失败");
                }
            } else {
                dissmissLoadingDialog();
            }
        }
    };

    //地图回调接口（到达）
    public AMapLocationListener mLocationListener2 = new AMapLocationListener() {
        // Listener for the arrival confirmation, also used by the mid-route cancel dialog. It
        // posts arrivedOrder when mAffairs is "1", "8" or "9" and otherwise only closes the
        // loading dialog.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    double lat = amapLocation.getLatitude();//获取纬度
                    double lon = amapLocation.getLongitude();//获取经度
                    String province = amapLocation.getProvince();//省信息
                    String city = amapLocation.getCity();//城市信息
                    String distict = amapLocation.getDistrict();//城区信息
                    String address = amapLocation.getAddress();//地址信息
                    Logger.e(province + city + distict + address);
                    if (TextUtils.isEmpty(address)) {
                        address = province + city + distict;
                    }
                    // These three statuses are the same ones for which setOrderInfo shows the
                    // arrive button for the user types that get one.
                    if (mAffairs.equals("1") || mAffairs.equals("8") || mAffairs.equals("9")) {
                        arrivedOrder(mSubid, mOrderId, String.valueOf(lon), String.valueOf(lat), address);
                    } else {
                        dissmissLoadingDialog();
                    }
                    // Stops the 1000 ms interval client after this fix, for the same reason as the
                    // loading listener.
                    mLocationClient.stopLocation();
                } else {
                    //定位失败
                    mLocationClient.stopLocation();
                    dissmissLoadingDialog();
                    Logger.e("location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    ToastUtils.showToast("获取定位信息失败");
                }
            } else {
                dissmissLoadingDialog();
            }
        }
    };

    //地图回调接口（暂停）
    public AMapLocationListener mLocationListener7 = new AMapLocationListener() {
        // Listener for the pause confirmation; it posts pauseOrder with the fix's longitude,
        // latitude and address only while mAffairs is "1".
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    double lat = amapLocation.getLatitude();//获取纬度
                    double lon = amapLocation.getLongitude();//获取经度
                    String province = amapLocation.getProvince();//省信息
                    String city = amapLocation.getCity();//城市信息
                    String distict = amapLocation.getDistrict();//城区信息
                    String address = amapLocation.getAddress();//地址信息
                    Logger.e(province + city + distict + address);
                    if (TextUtils.isEmpty(address)) {
                        address = province + city + distict;
                    }
                    if (mAffairs.equals("1")) {
                        pauseOrder(mSubid, mOrderId, String.valueOf(lon), String.valueOf(lat), address);
                    } else {
                        dissmissLoadingDialog();
                    }
                } else {
                    //定位失败
                    dissmissLoadingDialog();
                    Logger.e("location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    ToastUtils.showToast("获取定位信息失败");
                }
            } else {
                dissmissLoadingDialog();
            }
        }
    };

    //地图回调接口（重新开启）
    public AMapLocationListener mLocationListener8 = new AMapLocationListener() {
        // Listener for the restart confirmation; it posts restartOrder only while mAffairs is "7".
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    double lat = amapLocation.getLatitude();//获取纬度
                    double lon = amapLocation.getLongitude();//获取经度
                    String province = amapLocation.getProvince();//省信息
                    String city = amapLocation.getCity();//城市信息
                    String distict = amapLocation.getDistrict();//城区信息
                    String address = amapLocation.getAddress();//地址信息
                    Logger.e(province + city + distict + address);
                    if (TextUtils.isEmpty(address)) {
                        address = province + city + distict;
                    }

                    if (mAffairs.equals("7")) {
                        restartOrder(mSubid, mOrderId, String.valueOf(lon), String.valueOf(lat), address);
                    } else {
                        dissmissLoadingDialog();
                    }
                } else {
                    //定位失败
                    dissmissLoadingDialog();
                    Logger.e("location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    ToastUtils.showToast("获取定位信息失败");
                }
            } else {
                dissmissLoadingDialog();
            }
        }
    };


    //地图回调接口（更改终点）
    public AMapLocationListener mLocationListener9 = new AMapLocationListener() {
        // Listener for the change-destination confirmation; while mAffairs is "1" or "8" it posts
        // changeOrder using the sub id and order id taken from mResultBean.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    double lat = amapLocation.getLatitude();//获取纬度
                    double lon = amapLocation.getLongitude();//获取经度
                    String province = amapLocation.getProvince();//省信息
                    String city = amapLocation.getCity();//城市信息
                    String distict = amapLocation.getDistrict();//城区信息
                    String address = amapLocation.getAddress();//地址信息
                    Logger.e(province + city + distict + address);
                    if (TextUtils.isEmpty(address)) {
                        address = province + city + distict;
                    }
                    mResultBean.getAffairs();
                    if (mAffairs.equals("1") || mAffairs.equals("8")) {
                        if (TextUtils.isEmpty(mResultBean.getTmsorderid())) {
                            changeOrder(mResultBean.getSubid(), mResultBean.getOrderid(), String.valueOf(lon), String.valueOf(lat), address);
                        } else {
                            changeOrder(mResultBean.getSubid(), mResultBean.getOrderid(), String.valueOf(lon), String.valueOf(lat), address);
                        }
                    } else {
                        dissmissLoadingDialog();
                    }
                } else {
                    //定位失败
                    dissmissLoadingDialog();
                    Logger.e("location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    ToastUtils.showToast("获取定位信息失败");
                }
            } else {
                dissmissLoadingDialog();
            }
        }
    };

    /**
     * One handler for all bound buttons, switching on the view id. Each case either opens a child
     * screen with mOrderId or mField values, or opens a confirm dialog that starts a
     * location-based action.
     */
    @OnClick({R.id.iv_back, R.id.tv_change_money, R.id.tv_big_upload, R.id.tv_confirm_exception, R.id.layout_log, R.id.tv_set_receiver, R.id.tv_copy_id, R.id.tv_cancel, R.id.tv_contact, R.id.tv_load_good, R.id.tv_divide, R.id.tv_arrive, R.id.tv_back_pic, R.id.tv_change_request, R.id.tv_comment, R.id.tv_car_route, R.id.tv_right_title, R.id.tv_more_operation, R.id.tv_ts})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.layout_log:
                // Opens the full log list in mode 0 for this order; the preview row filled by
                // setLogInfo shows only the newest entry.
                OrderLogActivity.start(0, this, mOrderId);
                break;
            case R.id.tv_arrive://到达卸货地
                showArriveDialog();
                break;
            case R.id.tv_back_pic://回执单
                // Passes the raw receiptinfo string from mField, so the receipt screen gets
                // whatever the last detail load returned.
                UploadTicketActivity.start(0, this, mOrderId, mField.optString("receiptinfo"));
                break;
            case R.id.tv_big_upload://大件证照
                BigCertActivity.start(this, mOrderId, mField.optString("bulkgoodsinfo"));
                break;
            case R.id.tv_cancel://取消
                // The order is cancelled only after the user confirms in the dialog; on success
                // cancelOder closes this screen instead of refreshing it.
                SelectDialog.show(this, "温馨提示", "您确定要取消该订单吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelOder(mOrderId);
                    }
                });
                break;
            case R.id.tv_set_receiver://变更收货人
                // Opens the receiver screen in choose mode, using the orderid from mField rather
                // than mOrderId.
                Intent intent = new Intent(this, OrderReceiverActivity.class);
                intent.putExtra("isChoose", true);
                intent.putExtra("orderId", mField.optString("orderid"));
                startActivity(intent);
                break;
            case R.id.tv_car_route://车辆路线
                OrderMapActivity.start(this, 0, mOrderId, mSubid);
                break;
            case R.id.tv_change_money://变更运费
                ChangeAmountActivity.start(this, mOrderId);
                break;
            case R.id.tv_change_request://变更要求
                ChangeRequestActivity.start(this, mOrderId);
                break;
            case R.id.tv_comment://评价货主
                String eatetoholder = mField.optString("eatetoholder");
                // The eatetoholder flag picks the evaluation mode: "0" opens mode 1, "1" opens
                // mode 2, and any other value does nothing. setOrderInfo sets the button label
                // from the same flag.
                if (eatetoholder.equals("0")) {
                    EvaluateDriverActivity.start(1, this, mOrderId, mField.optString("userid"));
                } else if (eatetoholder.equals("1")) {
                    EvaluateDriverActivity.start(2, this, mOrderId, mField.optString("userid"));
                }
                break;
            case R.id.tv_confirm_exception://确认异常
                ConfirmExceptionActivity.start(this, mOrderId);
                break;
            case R.id.tv_contact://联系
                // Dials the number that setOrderInfo chose for the current shipper type; before
                // any load it is still null.
                HelpUtils.call(this, mControllmobile);
                break;
            case R.id.tv_ts:
                HelpUtils.showKfDialog(this);
                break;
            case R.id.tv_copy_id:
                //复制订单id
                ClipboardUtils.copyText(this, mField.optString("orderkey"));
                // Confirms the copy of orderkey with a tip dialog of type 2.
                TipDialog.show(this, "复制成功", 2);
                break;
            case R.id.tv_divide://分配
                // Follows the same chsnumber rule that sets the button label: a positive count
                // opens the carrying-vehicles list, and zero or a missing key (optInt gives 0)
                // opens order division.
                if (mField.optInt("chsnumber") > 0) {
                    OrderCarsActivity.start(this, mOrderId);
                } else {
                    DivideOrderActivity.start(this, mOrderId);
                }
                break;
            case R.id.tv_load_good://装货确认
                showLoadGoodDialog();
                break;
            case R.id.tv_more_operation:
                // Builds the menu from mPeopleType: types 1 and 2 each get three entries, and any
                // other type opens no menu.
                switch (mPeopleType) {
                    case 1:
                        showPop(new String[]{"车辆路线", "订单日志", "订单申诉"});
                        break;
                    case 2:
                        showPop(new String[]{"承运车辆", "订单日志", "订单申诉"});
                        break;
                }
                break;
            case R.id.tv_right_title://分享
                // Shares a page URL built from mOrderId, using the app name as the title.
                ShareUtils.showShare(getString(R.string.app_name), "http://share.example/API/View/Order.aspx?action=show&OrderId=" + mOrderId, "运单详情", "http://share.example/file/logo.png");
                break;
        }
    }

    /**
     * 到达卸货地二次弹窗
     * 标题：温馨提示
     * 内容：请确认货物已经送达，且当前位置在目的地!
     */
    private void showArriveDialog() {
        // After confirmation it sets up a fresh continuous location client with
        // mLocationListener2, then calls OrderUtils.sdkStop with the route taken from shipperinfo.
        // The SDK call runs right after location starts and does not wait for the fix.
        SelectDialog.show(this, "温馨提示", "请确认货物已经送达，且当前位置在目的地!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The old client is destroyed before it is replaced, so only one client at a time
                // delivers fixes to a listener.
                if (null != mLocationClient) {
                    mLocationClient.onDestroy();
                }
                //初始化定位
                try {
                    mLocationClient = new AMapLocationClient(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //初始化AMapLocationClientOption对象
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位间隔，单位毫秒
                mLocationOption.setInterval(1000);
                //给定位客户端对象设置定位参数
                mLocationClient.setLocationOption(mLocationOption);
                // The loading dialog stays up until the listener dismisses it, or until the action
                // request started from the listener finishes.
                getLoadingDialog().show();
                mLocationClient.setLocationListener(mLocationListener2);//设置监听
                mLocationClient.startLocation();

                JSONObject object1 = new JSONObject();
                try {
                    String orderKey = mField.optString("orderkey");
                    String chsname = mField.optString("drivername");
                    String operator = "0000";
                    String chsnumbers = mField.optString("vehiclecode");
                    ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
                    long shippingNoteInfoInterval = shippingNoteInfo.getInterval();
                    int shippingNoteInfoAlreadySendCount = shippingNoteInfo.getAlreadySendCount();
                    int shippingNoteInfoSendCount = shippingNoteInfo.getSendCount();

                    // shipperinfo is stored as a JSON string inside mField; if it is empty or
                    // malformed this throws, and the catch shows the parse-error toast even though
                    // location has already started.
                    JSONObject jsonObject = new JSONObject(mField.optString("shipperinfo"));
                    // optDouble returns NaN for a missing key, so an absent coordinate reaches the
                    // SDK call as NaN, not as an exception.
                    Double positionx = jsonObject.optDouble("spositionx");
                    Double positiony = jsonObject.optDouble("spositiony");
                    Double positionx2 = jsonObject.optDouble("epositionx");
                    Double positiony2 = jsonObject.optDouble("epositiony");
                    String startadd = jsonObject.optString("startcity") + jsonObject.optString("startaddress");
                    String endadd = jsonObject.optString("endcity") + jsonObject.optString("endaddress");

                    // The start area is the county when it is present, otherwise the city; that
                    // name is turned into a code by HomeOrderFragment.getCityCode. The end area is
                    // chosen the same way.
                    String areaName = jsonObject.optString("scounty");
                    if (TextUtils.isEmpty(areaName)) {
                        areaName = jsonObject.optString("scity");
                    }
                    String startCode = HomeOrderFragment.getCityCode(OrderActivity.this, areaName);

                    String areaName1 = jsonObject.optString("ecounty");
                    if (TextUtils.isEmpty(areaName1)) {
                        areaName1 = jsonObject.optString("ecity");
                    }
                    String endCode = HomeOrderFragment.getCityCode(OrderActivity.this, areaName1);

                    // Passes the order key, a fixed operator string, area codes, the start and end
                    // coordinates, the addresses, vehicle code, driver name, and the interval and
                    // send counts read from a new ShippingNoteInfo.
                    mOrderUtils.sdkStop(orderKey, operator, startCode, endCode, positionx, positiony, positionx2, positiony2, startadd, endadd, chsnumbers, chsname, shippingNoteInfoInterval, shippingNoteInfoAlreadySendCount, shippingNoteInfoSendCount);
                } catch (Exception e) {
                    ToastUtils.showToast(R.string.parse_error);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 装货弹窗
     * 司机点击按钮后再次弹窗提示如下：
     * 标题：温馨提示
     * 内容：请确认已经完成装货，且当前位置在发货地！装货则表示您已经收取运费中的
     *
     */
    private void showLoadGoodDialog() {
        // The confirm text includes the order's petrolamount. After confirmation it recreates the
        // continuous location client with mLocationListener1 and calls sdkStart with the same
        // route data that the arrive flow builds.
        SelectDialog.show(this, "温馨提示", "请确认已经完成装货，且当前位置在发货地！装货则表示您已经收取运费中的" + mField.optString("petrolamount") + "元油卡", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (null != mLocationClient) {
                    mLocationClient.onDestroy();
                }
                //初始化定位
                try {
                    mLocationClient = new AMapLocationClient(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //初始化AMapLocationClientOption对象
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位间隔，单位毫秒
                mLocationOption.setInterval(1000);
                //给定位客户端对象设置定位参数
                mLocationClient.setLocationOption(mLocationOption);
                getLoadingDialog().show();
                // mLocationListener1 posts confirmOrder only while mAffairs is "0", which matches
                // the status for which setOrderInfo shows the load button.
                mLocationClient.setLocationListener(mLocationListener1);//设置监听
                mLocationClient.startLocation();

                JSONObject object1 = new JSONObject();
                try {
                    String orderKey = mField.optString("orderkey");
                    String chsname = mField.optString("drivername");
                    String operator = "0000";
                    String chsnumbers = mField.optString("vehiclecode");
                    JSONObject jsonObject = new JSONObject(mField.optString("shipperinfo"));
                    Double positionx = jsonObject.optDouble("spositionx");
                    Double positiony = jsonObject.optDouble("spositiony");
                    Double positionx2 = jsonObject.optDouble("epositionx");
                    Double positiony2 = jsonObject.optDouble("epositiony");
                    ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
                    long shippingNoteInfoInterval = shippingNoteInfo.getInterval();
                    int shippingNoteInfoAlreadySendCount = shippingNoteInfo.getAlreadySendCount();
                    int shippingNoteInfoSendCount = shippingNoteInfo.getSendCount();

                    // shipperinfo is parsed a second time here; jsonObject2 holds the same content
                    // as jsonObject and supplies the addresses and area names.
                    JSONObject jsonObject2 = new JSONObject(mField.optString("shipperinfo"));
                    String startadd = jsonObject2.optString("startcity") + jsonObject2.optString("startaddress");
                    String endadd = jsonObject2.optString("endcity") + jsonObject2.optString("endaddress");

                    String areaName = jsonObject2.optString("scounty");
                    if (TextUtils.isEmpty(areaName)) {
                        areaName = jsonObject2.optString("scity");
                    }
                    String startCode = HomeOrderFragment.getCityCode(OrderActivity.this, areaName);

                    String areaName1 = jsonObject2.optString("ecounty");
                    if (TextUtils.isEmpty(areaName1)) {
                        areaName1 = jsonObject2.optString("ecity");
                    }
                    String endCode = HomeOrderFragment.getCityCode(OrderActivity.this, areaName1);

                    // Starts the tracking SDK for this order, while the status change itself is
                    // posted by the listener once the fix arrives.
                    mOrderUtils.sdkStart(orderKey, operator, startCode, endCode, positionx, positiony, positionx2, positiony2, startadd, endadd, chsnumbers, chsname, shippingNoteInfoInterval, shippingNoteInfoAlreadySendCount, shippingNoteInfoSendCount);
                } catch (Exception e) {
                    ToastUtils.showToast(R.string.parse_error);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 中途取消弹窗
     * 标题：温馨提示
     * 内容：请确认货物是否中途取消！
     */
    private void showCancelDialog() {
        // Unlike the arrive and load dialogs, this one reuses the current mLocationClient with its
        // current options. It attaches mLocationListener2, so the posted action is arrivedOrder,
        // and it calls sdkStop.
        SelectDialog.show(this, "温馨提示", "请确认货物是否中途取消！", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //开始定位
                getLoadingDialog().show();
                mLocationClient.setLocationListener(mLocationListener2);//设置监听
                mLocationClient.startLocation();

                JSONObject object1 = new JSONObject();
                try {
                    String orderKey = mField.optString("orderkey");
                    String chsname = mField.optString("drivername");
                    String operator = "0000";
                    String chsnumbers = mField.optString("vehiclecode");
                    ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
                    long shippingNoteInfoInterval = shippingNoteInfo.getInterval();
                    int shippingNoteInfoAlreadySendCount = shippingNoteInfo.getAlreadySendCount();
                    int shippingNoteInfoSendCount = shippingNoteInfo.getSendCount();

                    JSONObject jsonObject = new JSONObject(mField.optString("shipperinfo"));
                    Double positionx = jsonObject.optDouble("spositionx");
                    Double positiony = jsonObject.optDouble("spositiony");
                    Double positionx2 = jsonObject.optDouble("epositionx");
                    Double positiony2 = jsonObject.optDouble("epositiony");
                    String startadd = jsonObject.optString("startcity") + jsonObject.optString("startaddress");
                    String endadd = jsonObject.optString("endcity") + jsonObject.optString("endaddress");

                    String areaName = jsonObject.optString("scounty");
                    if (TextUtils.isEmpty(areaName)) {
                        areaName = jsonObject.optString("scity");
                    }
                    String startCode = HomeOrderFragment.getCityCode(OrderActivity.this, areaName);

                    String areaName1 = jsonObject.optString("ecounty");
                    if (TextUtils.isEmpty(areaName1)) {
                        areaName1 = jsonObject.optString("ecity");
                    }
                    String endCode = HomeOrderFragment.getCityCode(OrderActivity.this, areaName1);

                    mOrderUtils.sdkStop(orderKey, operator, startCode, endCode, positionx, positiony, positionx2, positiony2, startadd, endadd, chsnumbers, chsname, shippingNoteInfoInterval, shippingNoteInfoAlreadySendCount, shippingNoteInfoSendCount);
                } catch (Exception e) {
                    ToastUtils.showToast(R.string.parse_error);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 暂停弹窗
     * 司机点击按钮后再次弹窗提示如下：
     * 标题：温馨提示
     * 内容：请确认是否暂停！
     */
    private void showPauseLoadGoodDialog() {
        // Reuses the current client with mLocationListener7, so the pause is posted only while
        // mAffairs is "1", and it reports the pause through sdkPause.
        SelectDialog.show(this, "温馨提示", "请确认是否暂停！", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //开始定位
                getLoadingDialog().show();
                mLocationClient.setLocationListener(mLocationListener7);//设置监听
                mLocationClient.startLocation();

                JSONObject object1 = new JSONObject();
                try {
                    String orderKey = mField.optString("orderkey");
                    String chsname = mField.optString("drivername");
                    String operator = "0000";
                    String chsnumbers = mField.optString("vehiclecode");

                    JSONObject jsonObject = new JSONObject(mField.optString("shipperinfo"));
                    Double positionx = jsonObject.optDouble("spositionx");
                    Double positiony = jsonObject.optDouble("spositiony");
                    Double positionx2 = jsonObject.optDouble("epositionx");
                    Double positiony2 = jsonObject.optDouble("epositiony");
                    ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
                    long shippingNoteInfoInterval = shippingNoteInfo.getInterval();
                    int shippingNoteInfoAlreadySendCount = shippingNoteInfo.getAlreadySendCount();
                    int shippingNoteInfoSendCount = shippingNoteInfo.getSendCount();

                    JSONObject jsonObject2 = new JSONObject(mField.optString("shipperinfo"));
                    String startadd = jsonObject2.optString("startcity") + jsonObject2.optString("startaddress");
                    String endadd = jsonObject2.optString("endcity") + jsonObject2.optString("endaddress");
                    String areaName = jsonObject2.optString("scounty");
                    if (TextUtils.isEmpty(areaName)) {
                        areaName = jsonObject2.optString("scity");
                    }
                    String startCode = HomeOrderFragment.getCityCode(OrderActivity.this, areaName);

                    String areaName1 = jsonObject2.optString("ecounty");
                    if (TextUtils.isEmpty(areaName1)) {
                        areaName1 = jsonObject2.optString("ecity");
                    }
                    String endCode = HomeOrderFragment.getCityCode(OrderActivity.this, areaName1);

                    mOrderUtils.sdkPause(orderKey, operator, startCode, endCode, positionx, positiony, positionx2, positiony2, startadd, endadd, chsnumbers, chsname, shippingNoteInfoInterval, shippingNoteInfoAlreadySendCount, shippingNoteInfoSendCount);
                } catch (Exception e) {
                    ToastUtils.showToast(R.string.parse_error);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 重新开启运单
     * 司机点击按钮后再次弹窗提示如下：
     * 标题：温馨提示
     * 内容：请确认是否重新开启运单
     */
    private void showRestartLoadGoodDialog() {
        // Reuses the current client with mLocationListener8, so the restart is posted only while
        // mAffairs is "7", and it reports the restart through sdkRestart.
        SelectDialog.show(this, "温馨提示", "请确认是否重新开启运单", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //开始定位
                getLoadingDialog().show();
                mLocationClient.setLocationListener(mLocationListener8);//设置监听
                mLocationClient.startLocation();

                JSONObject object1 = new JSONObject();
                try {
                    String orderKey = mField.optString("orderkey");
                    String chsname = mField.optString("drivername");
                    String operator = "0000";
                    String chsnumbers = mField.optString("vehiclecode");

                    JSONObject jsonObject = new JSONObject(mField.optString("shipperinfo"));
                    Double positionx = jsonObject.optDouble("spositionx");
                    Double positiony = jsonObject.optDouble("spositiony");
                    Double positionx2 = jsonObject.optDouble("epositionx");
                    Double positiony2 = jsonObject.optDouble("epositiony");
                    ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
                    long shippingNoteInfoInterval = shippingNoteInfo.getInterval();
                    int shippingNoteInfoAlreadySendCount = shippingNoteInfo.getAlreadySendCount();
                    int shippingNoteInfoSendCount = shippingNoteInfo.getSendCount();

                    JSONObject jsonObject2 = new JSONObject(mField.optString("shipperinfo"));
                    String startadd = jsonObject2.optString("startcity") + jsonObject2.optString("startaddress");
                    String endadd = jsonObject2.optString("endcity") + jsonObject2.optString("endaddress");
                    String areaName = jsonObject2.optString("scounty");
                    if (TextUtils.isEmpty(areaName)) {
                        areaName = jsonObject2.optString("scity");
                    }
                    String startCode = HomeOrderFragment.getCityCode(OrderActivity.this, areaName);

                    String areaName1 = jsonObject2.optString("ecounty");
                    if (TextUtils.isEmpty(areaName1)) {
                        areaName1 = jsonObject2.optString("ecity");
                    }
                    String endCode = HomeOrderFragment.getCityCode(OrderActivity.this, areaName1);

                    mOrderUtils.sdkRestart(orderKey, operator, startCode, endCode, positionx, positiony, positionx2, positiony2, startadd, endadd, chsnumbers, chsname, shippingNoteInfoInterval, shippingNoteInfoAlreadySendCount, shippingNoteInfoSendCount);
                } catch (Exception e) {
                    ToastUtils.showToast(R.string.parse_error);
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 改变终点
     * 司机点击按钮后再次弹窗提示如下：
     * 标题：温馨提示
     * 内容：改变终点提示
     */
    private void showChangeLoadGoodDialog() {
        // Reuses the current client with mLocationListener9 and calls sdkStart with the route data
        // from shipperinfo.
        SelectDialog.show(this, "温馨提示", "改变终点提示", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //开始定位
                getLoadingDialog().show();
                mLocationClient.setLocationListener(mLocationListener9);//设置监听
                mLocationClient.startLocation();

                JSONObject object1 = new JSONObject();
                try {
                    String orderKey = mField.optString("orderkey");
                    String chsname = mField.optString("drivername");
                    String operator = "0000";
                    String chsnumbers = mField.optString("vehiclecode");

                    JSONObject jsonObject = new JSONObject(mField.optString("shipperinfo"));
                    Double positionx = jsonObject.optDouble("spositionx");
                    Double positiony = jsonObject.optDouble("spositiony");
                    Double positionx2 = jsonObject.optDouble("epositionx");
                    Double positiony2 = jsonObject.optDouble("epositiony");
                    ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
                    long shippingNoteInfoInterval = shippingNoteInfo.getInterval();
                    int shippingNoteInfoAlreadySendCount = shippingNoteInfo.getAlreadySendCount();
                    int shippingNoteInfoSendCount = shippingNoteInfo.getSendCount();

                    JSONObject jsonObject2 = new JSONObject(mField.optString("shipperinfo"));
                    String startadd = jsonObject2.optString("startcity") + jsonObject2.optString("startaddress");
                    String endadd = jsonObject2.optString("endcity") + jsonObject2.optString("endaddress");

                    String areaName = jsonObject2.optString("scounty");
                    if (TextUtils.isEmpty(areaName)) {
                        areaName = jsonObject2.optString("scity");
                    }
                    String startCode = HomeOrderFragment.getCityCode(OrderActivity.this, areaName);

                    String areaName1 = jsonObject2.optString("ecounty");
                    if (TextUtils.isEmpty(areaName1)) {
                        areaName1 = jsonObject2.optString("ecity");
                    }
                    String endCode = HomeOrderFragment.getCityCode(OrderActivity.this, areaName1);

                    mOrderUtils.sdkStart(orderKey, operator, startCode, endCode, positionx, positiony, positionx2, positiony2, startadd, endadd, chsnumbers, chsname, shippingNoteInfoInterval, shippingNoteInfoAlreadySendCount, shippingNoteInfoSendCount);
                } catch (Exception e) {
                    ToastUtils.showToast(R.string.parse_error);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示更多操作pop
     */
    private void showPop(String[] datas) {
        // Builds a list popup anchored under the more-operations button.
        SimpleListPop pop = new SimpleListPop()
                .setContext(this)
                .setAnchor(mTvMoreOperation)
                .setItems(datas)
                .builder();
        pop.getView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pop.dismiss();
                // The action is chosen by the tapped row's text, so these labels must match the
                // strings passed in from onClick exactly; a row with unmatched text only closes
                // the popup.
                String s = ((TextView) view).getText().toString();
                if (s.equals("订单申诉")) {
                    HelpUtils.showKfDialog(OrderActivity.this);
                } else if (s.equals("车辆路线")) {
                    OrderMapActivity.start(OrderActivity.this, 0, mOrderId, mSubid);
                } else if (s.equals("订单日志")) {
                    LogListActivity.start(OrderActivity.this, mOrderId);
                } else if (s.equals("承运车辆")) {
                    OrderCarsActivity.start(OrderActivity.this, mOrderId);
                }
            }
        });
        // The popup is shown only after the item listener is attached, so the first tap is already
        // handled.
        pop.show();
    }

    /**
     * 获取运单详情
     */
    private void getOrderInfo() {
        // Merges two requests. orderInfo emits a raw ResponseBody, and getOrderLog, with its 1 and
        // 1 arguments, emits a LogListBean. Because both go into an Observable<Object>, onNext
        // tells them apart by type and can receive them in either order.
        Observable<Object> merge = Observable.merge(ApiManager.getInstance().createApi(OrderApi.class).orderInfo(mOrderId, mSubid), ApiManager.getInstance().createApi(OrderApi.class).getOrderLog(mOrderId, 1, 1));
        // Both emissions are delayed by 500 ms before they reach the main thread; RxJava's delay
        // does not delay errors by default, so a failure is shown at once.
        merge.subscribeOn(Schedulers.io())
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The spinner is turned on at subscribe time. It is turned off in
                        // onComplete, after both merged sources finish, or in onError.
                        mSwipe.setRefreshing(true);
                        // The subscription is registered with the activity's disposables, so it is
                        // disposed together with them.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Reads the body as a string once and parses it; a "success" flag of false
                        // shows the server's "tips" text and leaves mField and the screen as they
                        // were.
                        if (o instanceof ResponseBody) {
                            try {
                                JSONObject object = new JSONObject(((ResponseBody) o).string());
                                boolean isSuccess = object.optBoolean("success");
                                if (isSuccess) {
                                    // mField is replaced before setOrderInfo runs, because
                                    // setOrderInfo reads shipperinfo and orderkey from mField
                                    // rather than from its field parameter.
                                    mField = object.getJSONObject("field");
                                    setOrderInfo(object, mField);
                                    // The content is made visible only after setOrderInfo returns
                                    // without throwing, so a partly filled screen is never
                                    // revealed on the first load.
                                    mLayoutContent.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtils.showToast(object.optString("tips"));
                                }
                            } catch (Exception e) {
                                ToastUtils.showToast(R.string.parse_error);
                                e.printStackTrace();
                            }
                        } else if (o instanceof LogListBean) {
                            // The log result is handled on its own, so a failed detail parse still
                            // updates the log preview.
                            setLogInfo((LogListBean) o);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismisses the loading dialog too, because a refresh started by an action
                        // callback may have left it showing.
                        getLoadingDialog().dismiss();
                        mSwipe.setRefreshing(false);
                        ToastUtils.showToast("请求订单详情失败，请重试");
                    }

                    @Override
                    public void onComplete() {
                        // onComplete runs only after both merged sources complete, so the spinner
                        // stays on until the later of the two responses.
                        mSwipe.setRefreshing(false);
                    }
                });
    }

    /**
     * Shows the newest log entry's text and time. The row is hidden when success is not the string
     * "true" or when the result list is null or empty.
     */
    private void setLogInfo(LogListBean logListBean) {
        List<LogListBean.ResultBean> result = logListBean.getResult();
        if (logListBean.getSuccess().equals("true")) {
            if (result != null && result.size() > 0) {
                mLayoutLog.setVisibility(View.VISIBLE);
                // Only the first element is used; with the request asking for a single item, that
                // is the whole page.
                LogListBean.ResultBean resultBean = result.get(0);
                mTvLog1.setText(resultBean.getStrcontext());
                mTvLog2.setText(resultBean.getAddtime());
            } else {
                mLayoutLog.setVisibility(View.GONE);
            }
        } else {
            mLayoutLog.setVisibility(View.GONE);
        }
    }

    /**
     * 设置运单信息
     */
    private void setOrderInfo(JSONObject object, JSONObject field) throws JSONException {
        // Fills every detail view and then picks the action buttons. It throws JSONException when
        // shipperinfo cannot be parsed, and that exception goes to getOrderInfo's catch.
        JSONObject shipperinfo = new JSONObject(mField.getString("shipperinfo"));
        mFieldsub = object.optJSONObject("fieldsub");
        // The user type comes from HelpUtils.getPeopleType, which compares the order's contractor,
        // driver, fleet and sub ids with the userid stored in SPUtils.
        String driverName = null, photo = null, orderAmount = null, paymentAmount = null;
        //判断该用户身份
        mPeopleType = HelpUtils.getPeopleType(field.optString("contractorid"), field.optString("driverid"), mSubid, field.optString("fleetid"), SPUtils.getPrefString("userid", ""));
        Logger.e("peopleType：" + mPeopleType);
        // The order's own affairs value is the default; the sub-order's value replaces it only for
        // user type 3 when fieldsub exists and its affairs is non-empty.
        mAffairs = field.optString("affairs");
        if (mFieldsub != null) {
            if (mPeopleType == 3) {
                String subAffairs = mFieldsub.optString("affairs");
                if (!TextUtils.isEmpty(subAffairs)) {
                    mAffairs = subAffairs;
                }
            }
        }

        // The shipper type picks which contact and which amount keys apply. Type "直发" uses the
        // controll and order or payment amounts, while "经纪人" and "招标" use the dscontroll and
        // driver amounts. Both amounts default to "0" when their key is missing.
        String shippertype = shipperinfo.optString("shippertype");
        if (shippertype.equals("直发")) {
            driverName = shipperinfo.optString("controllname");
            mControllmobile = shipperinfo.optString("controllmobile");
            photo = shipperinfo.optString("controllthumb");
            orderAmount = field.optString("orderamount", "0");
            paymentAmount = field.optString("paymentamount", "0");
        }
        if (shippertype.equals("经纪人") || shippertype.equals("招标")) {
            driverName = shipperinfo.optString("dscontrollname");
            mControllmobile = shipperinfo.optString("dscontrollmobile");
            photo = shipperinfo.optString("dscontrollthumb");
            orderAmount = field.optString("driveramount", "0");
            paymentAmount = field.optString("paymentdriver", "0");
        }
        // The displayed order number is orderkey, not mOrderId; the copy button copies this same
        // value.
        String id1 = mField.optString("orderkey");
        // Joins the start date and time, "至", and the end date and time with no extra spaces,
        // exactly as the server sends them.
        String time = shipperinfo.optString("startdate") + shipperinfo.optString("starttime") + "至" + shipperinfo.optString("enddate") + shipperinfo.optString("endtime");
        String startaddress = shipperinfo.optString("startcity") + shipperinfo.optString("startaddress");
        String endaddress = shipperinfo.optString("endcity") + shipperinfo.optString("endaddress");
        String endadd = field.optString("endaddress");
        // Goods text has the form "class weight吨/volume方"; for example "Steel", "30" and "20" give
        // "Steel 30吨/20方".
        String shipperinfo2 = shipperinfo.optString("classname") + " " + shipperinfo.optString("strweight") + "吨/" + shipperinfo.optString("strvolume") + "方";
        String remark = field.optString("remark");
        String defarymodel = field.optString("defarymodel");
        // petrolamount defaults to "0" so the cash computation still has a number when the key is
        // missing.
        String petrolamount = field.optString("petrolamount", "0");
        String receiptamount = field.optString("receiptamount");
        String receiverName = field.optString("receivername");
        String receiverMobile = field.optString("receivermobile");
        String eatetoholder = field.optString("eatetoholder");
        String isreceipt = field.optString("isreceipt");
        String chsnumber = field.optString("chsnumber");
        String isException = field.optString("isexception");
        String isbulkgoods = field.optString("isbulkgoods");

        //未付款
        String unpayAmount = new BigDecimal(Double.valueOf(orderAmount) - Double.valueOf(paymentAmount)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        //现运
        String xy = new BigDecimal(Double.valueOf(orderAmount) - Double.valueOf(petrolamount)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();

        // The unpaid and cash values above use the main order's amounts, rounded HALF_UP to two
        // decimals, with trailing zeros stripped and printed plainly. For example, 1200 and 300.5
        // give 899.5, and 1200 minus a 200 petrol amount gives 1000.00, which prints as "1000". If
        // neither shipper branch matched, the amounts are null and Double.valueOf throws.
        if (mFieldsub != null) {
            if (mPeopleType == 3) {
                // For user type 3 with a sub-order, the goods text and the amount come from
                // fieldsub. The money breakdown rows and the deposit note are hidden, because the
                // cash and unpaid values were computed from the main order.
                shipperinfo2 = shipperinfo.optString("classname") + " " + mFieldsub.optString("strweight") + "吨/" + mFieldsub.optString("strvolume") + "方";
                // This replacement happens after the unpaid and cash values were computed, so it
                // changes only the amount text, not the hidden breakdown.
                orderAmount = mFieldsub.optString("orderamount");
                mLayoutMoneyType.setVisibility(View.GONE);
                mLayoutCash.setVisibility(View.GONE);
                mLayoutCarMoney.setVisibility(View.GONE);
                mLayoutPayAmout.setVisibility(View.GONE);
                mLayoutUnpayAmount.setVisibility(View.GONE);
                mTvBackMoney.setVisibility(View.GONE);
            }
        }

        //联系人
        GlideApp.with(this).load(Constant.fillThumbPath(photo)).circleCrop().placeholder(R.drawable.ic_default_user_photo).into(mIvContact);
        //联系人名称
        mTvContact.setText(driverName);
        //ID
        mTvOrderId.setText(id1);
        //起运时间
        mTvOrderTime.setText(time);
        //起运地
        mTvStartAddress.setText(startaddress);
        //收货地
        mTvEndAddress.setText(endaddress);
        //货物信息
        mTvGoodInfo.setText(shipperinfo2);
        //备注
        mTvRemark.setText(remark);
        //资金方案
        mTvMoneyType.setText(defarymodel);
        //运费 现金 油卡 已付 未付
        mTvAmount.setText(String.format("%s元", orderAmount));
        // Cash is the amount minus the petrol amount, and unpaid is the amount minus what has been
        // paid; each is shown with the 元 suffix.
        mTvCashMoney.setText(String.format("%s元", xy));
        mTvCarMoney.setText(String.format("%s元", petrolamount));
        mTvPayAmount.setText(String.format("%s元", paymentAmount));
        mTvUnpayAmount.setText(String.format("%s元", unpayAmount));
        //收货人
        mTvReceiver.setText(String.format("%s %s", receiverName, receiverMobile));
        //回执押金
        mTvBackMoney.setText(String.format("(包含回单押金 : %s元)", receiptamount));
        // Every button is hidden first, because the branches below only turn buttons on; without
        // this, buttons from a previous status would stay visible after a refresh.
        hideView();
        //是否异常
        if (isException.equals("1")) {
            //只显示申诉
            mTvTs.setVisibility(View.VISIBLE);
        } else {
            //根据运单状态和用户身份显示按钮
            switch (mAffairs) {
                // Status "0": types 1 and 2 can cancel and change the amount, and only they see
                // the big-goods upload, when isbulkgoods is "1". Type 1 can also load, while type
                // 2 divides instead. Types 3 and 4 can load, view the route and complain.
                case "0":
                    if (mPeopleType == 1) {
                        mTvCancel.setVisibility(View.VISIBLE);
                        mTvLoadGood.setVisibility(View.VISIBLE);
                        mTvChangeMoney.setVisibility(View.VISIBLE);
                        if (isbulkgoods.equals("1")) {
                            mTvBigUpload.setVisibility(View.VISIBLE);
                        }
                        mTvCarRoute.setVisibility(View.VISIBLE);
                        mTvChangeRequest.setVisibility(View.VISIBLE);
                    }
                    if (mPeopleType == 2) {
                        mTvCancel.setVisibility(View.VISIBLE);
                        mTvChangeMoney.setVisibility(View.VISIBLE);
                        mTvDivide.setVisibility(View.VISIBLE);
                        if (isbulkgoods.equals("1")) {
                            mTvBigUpload.setVisibility(View.VISIBLE);
                        }
                        mTvChangeRequest.setVisibility(View.VISIBLE);
                    }
                    if (mPeopleType == 3 || mPeopleType == 4) {
                        mTvLoadGood.setVisibility(View.VISIBLE);
                        mTvCarRoute.setVisibility(View.VISIBLE);
                        mTvTs.setVisibility(View.VISIBLE);
                    }
                    break;
                // Status "1": types 1, 3 and 4 see the arrive button, which matches the statuses
                // mLocationListener2 accepts; type 2 gets change-request, divide and complain.
                case "1":
                    if (mPeopleType == 1) {
                        mTvArrive.setVisibility(View.VISIBLE);
                        mTvChangeRequest.setVisibility(View.VISIBLE);
                        mTvCarRoute.setVisibility(View.VISIBLE);
                    }
                    if (mPeopleType == 2) {
                        mTvChangeRequest.setVisibility(View.VISIBLE);
                        mTvDivide.setVisibility(View.VISIBLE);
                        mTvTs.setVisibility(View.VISIBLE);
                    }
                    if (mPeopleType == 3 || mPeopleType == 4) {
                        mTvArrive.setVisibility(View.VISIBLE);
                        mTvCarRoute.setVisibility(View.VISIBLE);
                        mTvTs.setVisibility(View.VISIBLE);
                    }
                    break;
                // Status "2": types 1 and 2 get the receipt and confirm-exception buttons; types 3
                // and 4 get only route and complain.
                case "2":
                    if (mPeopleType == 1) {
                        mTvBackPic.setVisibility(View.VISIBLE);
                        mTvChangeRequest.setVisibility(View.VISIBLE);
                        mTvCarRoute.setVisibility(View.VISIBLE);
                        mTvConfirmException.setVisibility(View.VISIBLE);
                    }
                    if (mPeopleType == 2) {
                        mTvBackPic.setVisibility(View.VISIBLE);
                        mTvChangeRequest.setVisibility(View.VISIBLE);
                        mTvDivide.setVisibility(View.VISIBLE);
                        mTvConfirmException.setVisibility(View.VISIBLE);
                    }
                    if (mPeopleType == 3 || mPeopleType == 4) {
                        mTvCarRoute.setVisibility(View.VISIBLE);
                        mTvTs.setVisibility(View.VISIBLE);
                    }
                    break;
                // Statuses "7", "8" and "9" show their buttons without checking mPeopleType, so
                // every user type sees the same set.
                case "7":
                    mTvBackPic.setVisibility(View.VISIBLE);
                    mTvChangeRequest.setVisibility(View.VISIBLE);
                    mTvCarRoute.setVisibility(View.VISIBLE);
                    break;
                case "8":
                    mTvBackPic.setVisibility(View.VISIBLE);
                    mTvChangeRequest.setVisibility(View.VISIBLE);
                    mTvCarRoute.setVisibility(View.VISIBLE);
                    mTvConfirmException.setVisibility(View.VISIBLE);
                    mTvArrive.setVisibility(View.VISIBLE);
                    mTvChangeRequest.setVisibility(View.VISIBLE);
                    mTvCarRoute.setVisibility(View.VISIBLE);
                    break;
                case "9":
                    mTvArrive.setVisibility(View.VISIBLE);
                    mTvChangeRequest.setVisibility(View.VISIBLE);
                    mTvCarRoute.setVisibility(View.VISIBLE);
                    break;
                // Status "3" is like "2", except that the complain button replaces
                // confirm-exception for types 1 and 2.
                case "3":
                    if (mPeopleType == 1) {
                        mTvBackPic.setVisibility(View.VISIBLE);
                        mTvChangeRequest.setVisibility(View.VISIBLE);
                        mTvCarRoute.setVisibility(View.VISIBLE);
                        mTvTs.setVisibility(View.VISIBLE);
                    }
                    if (mPeopleType == 2) {
                        mTvBackPic.setVisibility(View.VISIBLE);
                        mTvChangeRequest.setVisibility(View.VISIBLE);
                        mTvDivide.setVisibility(View.VISIBLE);
                        mTvTs.setVisibility(View.VISIBLE);
                    }
                    if (mPeopleType == 3 || mPeopleType == 4) {
                        mTvCarRoute.setVisibility(View.VISIBLE);
                        mTvTs.setVisibility(View.VISIBLE);
                    }
                    break;
                // Status "255" adds the evaluation button for types 1 and 2; its label is set from
                // eatetoholder below. Any status not listed leaves every button hidden.
                case "255":
                    if (mPeopleType == 1) {
                        mTvBackPic.setVisibility(View.VISIBLE);
                        mTvComment.setVisibility(View.VISIBLE);
                        mTvCarRoute.setVisibility(View.VISIBLE);
                        mTvTs.setVisibility(View.VISIBLE);
                    }
                    if (mPeopleType == 2) {
                        mTvBackPic.setVisibility(View.VISIBLE);
                        mTvDivide.setVisibility(View.VISIBLE);
                        mTvComment.setVisibility(View.VISIBLE);
                        mTvTs.setVisibility(View.VISIBLE);
                    }
                    if (mPeopleType == 3 || mPeopleType == 4) {
                        mTvCarRoute.setVisibility(View.VISIBLE);
                        mTvTs.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
        // These labels are applied after the visibility switch and do not depend on status;
        // isreceipt "0" means upload and "1" means view, and other values keep the previous label.
        if (isreceipt.equals("0")) {
            mTvBackPic.setText("上传回单");
        } else if (isreceipt.equals("1")) {
            mTvBackPic.setText("查看回单");
        }
        if (eatetoholder.equals("0")) {
            mTvComment.setText("评价货主");
        } else if (eatetoholder.equals("1")) {
            mTvComment.setText("已评价");
        }
        // chsnumber is parsed strictly, so an empty or non-numeric value throws
        // NumberFormatException; a positive count labels the button for the carrying-vehicles
        // list, matching the onClick branch.
        if (Integer.parseInt(chsnumber) > 0) {
            mTvDivide.setText("承运车辆");
        } else {
            mTvDivide.setText("订单分配");
        }
    }

    /**
     * Hides every child of the button bar, then the big-upload and change-amount buttons, so all
     * status buttons start hidden before setOrderInfo turns some back on.
     */
    private void hideView() {
        int childCount = mLayoutBtns.getChildCount();
        for (int i = 0; i < childCount; i++) {
            mLayoutBtns.getChildAt(i).setVisibility(View.GONE);
        }
        mTvBigUpload.setVisibility(View.GONE);
        mTvChangeMoney.setVisibility(View.GONE);
    }

    //取消订单
    private void cancelOder(String orderid) {
        // On success the screen closes instead of refreshing, since the user asked to cancel the
        // order.
        mOrderUtils.cancelOder(orderid, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject object) {
                finish();
            }
        });
    }

    //开始装货
    private void confirmOrder(String subid, String orderid, String lon, String lat, String address) {
        // Each action below is posted through OrderUtils with the same five arguments, and on
        // success getOrderInfo runs again so the new status redraws the buttons; on failure the
        // screen keeps its state.
        mOrderUtils.confirmOrder(subid, orderid, lon, lat, address, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject object) {
                getOrderInfo();
            }
        });
    }

    //暂停运单
    private void pauseOrder(String subid, String orderid, String lon, String lat, String address) {
        // Called only from mLocationListener7 after its status check passes.
        mOrderUtils.pauseOrder(subid, orderid, lon, lat, address, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject object) {
                getOrderInfo();
            }
        });
    }

    //重新开启运单
    private void restartOrder(String subid, String orderid, String lon, String lat, String address) {
        // Called only from mLocationListener8, which accepts status "7" only.
        mOrderUtils.restartOrder(subid, orderid, lon, lat, address, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject object) {
                getOrderInfo();
            }
        });
    }

    //改变终点
    private void changeOrder(String subid, String orderid, String lon, String lat, String address) {
        // Called only from mLocationListener9 with the ids from mResultBean.
        mOrderUtils.changeOrder(subid, orderid, lon, lat, address, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject object) {
                getOrderInfo();
            }
        });
    }

    //到达
    private void arrivedOrder(String subid, String orderid, String lon, String lat, String address) {
        // Called only from mLocationListener2, which accepts statuses "1", "8" and "9".
        mOrderUtils.arrivedOrder(subid, orderid, lon, lat, address, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject object) {
                getOrderInfo();
            }
        });
    }

}
