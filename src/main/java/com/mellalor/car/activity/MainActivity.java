/*
 * Hosts the app's five-tab home screen and the background work tied to it: a storage-permission
 * update check, periodic location reporting, push setup, and server checks for the user profile
 * and pending orders. The RadioGroup's checked child index picks a fragment from mFragments, which
 * is added the first time and then shown or hidden. Each location fix from the AMap client is
 * saved to shared preferences and posted through CommonApi. The user info fetched on every resume
 * is written into the same preferences that LoginActivity filled. Network replies are handled on
 * the main thread, and their observers are tied to compositeDisposable.
 */
package com.mellalor.car.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.Constants;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.kongzue.dialog.v2.MessageDialog;
import com.orhanobut.logger.Logger;
import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.fragment.HomeGetFragment;
import com.mellalor.car.fragment.HomeGoodFragment;
import com.mellalor.car.fragment.HomeOrderFragment;
import com.mellalor.car.fragment.HomeServiceFragment;
import com.mellalor.car.fragment.MyFragment;
import com.mellalor.car.net.api.CommonApi;
import com.mellalor.car.net.api.OrderApi;
import com.mellalor.car.net.api.UserApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.net.request.UpdateRequest;
import com.mellalor.car.utils.IntentUtils;
import com.mellalor.car.utils.LocationUtils;
import com.mellalor.car.utils.NotificationUtil;
import com.mellalor.car.utils.SPUtils;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.fastlib.permission.SPermissionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.rg)
    RadioGroup mRg;
    @BindView(R.id.layout)
    LinearLayout mLayout;
    @BindView(R.id.rb4)
    RadioButton mRb4;
    /**
     * Positions must match the RadioGroup's child order, because switchPages uses the checked
     * child's index directly. The list is filled once in initFragments.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Created in initLocation and stopped and released in onDestroy.
     */
    public AMapLocationClient mLocationClient = null;
    private static final int FLAG_REQUEST_PERMISSION = 100;
    /**
     * Static, and set to true only by a successful LocationOpenApi auth. Nothing here resets it,
     * so it stays true for the rest of the process.
     */
    public static boolean isInit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Must run before the first radio button is checked, because checking it fires the
        // listener, which indexes into mFragments.
        initFragments();
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The index is the button's position among the group's children; for example,
                // checking the third child gives 2 and shows HomeGetFragment.
                int index = group.indexOfChild(group.findViewById(checkedId));
                switchPages(index);
            }
        });
        ((RadioButton) mRg.getChildAt(0)).setChecked(true);
        updateApp();
        initLocation();
        // Push is resumed when "isOpenPush" is true or has never been stored, since the default is
        // true.
        if (SPUtils.getPrefBoolean("isOpenPush",true)){
            JPushInterface.resumePush(this);
        }
        // The alias is the stored "userid", or an empty string if login never saved one.
        JPushInterface.setAlias(this, 1, SPUtils.getPrefString("userid", ""));
        // Any value other than "1", including a missing key, shows the payment-password prompt,
        // whose button opens SetPayPwdActivity.
        if (!SPUtils.getPrefString("passwordto", "").equals("1")) {
            MessageDialog.show(this, "温馨提示", "您还没有设置支付密码，为了您的正常交易请您设置交易密码", "去设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    startActivity(new Intent(MainActivity.this, SetPayPwdActivity.class));
                }
            });

        }
        getOrderCount();
    }


    /**
     * The AMap SDK needs these privacy show and agree calls before an AMapLocationClient is built,
     * which is why initLocation calls this first.
     */
    private void privacyCompliance() {
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both checks run on every return to the foreground, so the GPS dialog reappears on each
        // resume while GPS stays off.
        getUserInfo();
        checkGps();
    }

    private void checkGps() {
        if (!LocationUtils.isGpsEnable()) {
            MessageDialog.show(this, "温馨提示", "为了保证您的定位功能正常使用，请您在设置中打开GPS功能或允许app获取位置信息", "我知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // startActivity throws ActivityNotFoundException when nothing handles the
                    // settings action; the catch stops that from crashing the dialog button.
                    try {
                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Called by the location client for each fix, about once per interval set in initLocation.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // An error code of 0 marks a valid fix; any other code is only logged and nothing
                // is stored or sent.
                if (amapLocation.getErrorCode() == 0) {
                    //解析定位结果
                    double latitude = amapLocation.getLatitude();
                    double longitude = amapLocation.getLongitude();
                    String province = amapLocation.getProvince();
                    String city = amapLocation.getCity();
                    String district = amapLocation.getDistrict();
                    String address = amapLocation.getAddress();
                    SPUtils.setPrefString("province", province);
                    SPUtils.setPrefString("city", city);
                    SPUtils.setPrefString("district", district);
                    // Coordinates are kept as text through String.valueOf, the same form that is
                    // sent to the server below.
                    SPUtils.setPrefString("latitude", String.valueOf(latitude));
                    SPUtils.setPrefString("longitude", String.valueOf(longitude));
                    // When the SDK gives no street address, the region names are joined; province
                    // "P", city "C" and district "D" give "PCD".
                    if (TextUtils.isEmpty(address)) {
                        address = province + city + district;
                    }
                    Logger.e(province + city + district + address);
                    // Every successful fix is posted to the server, with longitude before
                    // latitude.
                    location(String.valueOf(longitude), String.valueOf(latitude), province, city, address);
                } else {
                    //定位失败
                    Logger.e("location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    private void initLocation() {
        privacyCompliance();
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        NotificationUtil notificationUtil = new NotificationUtil();
        // Keeps location updates running in the background, shown through the notification built
        // by NotificationUtil.
        mLocationClient.enableBackgroundLocation(2001, notificationUtil.buildNotification());
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 1000 * 60 * 5 = 300000 ms, one fix every five minutes.
        mLocationOption.setInterval(1000 * 60 * 5);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
        initSdk(this);
    }


    /**
     * Initialises LocationOpenApi with the application and then authenticates asynchronously. Only
     * onSuccess sets isInit, and a failure is just logged, leaving isInit as it was.
     */
    public static void initSdk(Activity activity) {
        LocationOpenApi.init(activity.getApplication());
        String appId = "YOUR_APP_ID";
        String signKey = "YOUR_APP_SECURITY";
        String packageName = "com.mellalor.car";
        LocationOpenApi.auth(activity, packageName, signKey, appId, Constants.ENVIRONMENT_RELEASE, new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                isInit = true;
                Logger.e("sdk init onSuccess");
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                Logger.e(code + " " + errorMsg);
            }
        });

    }


    private void initFragments() {
        mFragments.add(HomeGoodFragment.newInstance());
        mFragments.add(HomeServiceFragment.newInstance());
        mFragments.add(HomeGetFragment.newInstance());
        mFragments.add(HomeOrderFragment.newInstance());
        mFragments.add(MyFragment.newInstance());
    }


    /**
     * Hides every other fragment that is already added, then shows the selected one or adds it to
     * the container the first time. Fragments are never removed, so each tab keeps its state; for
     * example, the first switch to position 3 hides fragment 0 and adds HomeOrderFragment.
     */
    private void switchPages(int pos) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fm.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            // 隐藏其余已添加的Fragment
            if (i != pos) {
                Fragment fragment = mFragments.get(i);
                if (fragment.isAdded()) {
                    beginTransaction.hide(fragment);
                }
            }
        }

        Fragment fragment = mFragments.get(pos);// 获取选中的当前显示Fragment
        if (fragment.isAdded()) {
            beginTransaction.show(fragment);
        } else {
            beginTransaction.add(R.id.container, fragment);
        }
        // Allows the commit even after the state has been saved, so a late tab change does not
        // throw IllegalStateException.
        beginTransaction.commitAllowingStateLoss();
    }


    /**
     * 申请存储权限，获得后检查更新
     */
    private void updateApp() {
        String permission[] = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        SPermissionUtils.OnPermissionListener listener = new SPermissionUtils.OnPermissionListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onPermissionGranted() {
                // The update check runs only after both storage permissions are granted.
                new UpdateRequest().update(compositeDisposable, MainActivity.this);
            }

            @Override
            public void onPermissionDenied() {
                // The denial callback may arrive after the activity is gone, so the tips dialog is
                // shown only while it is alive and mPermissionUtils exists.
                if (mPermissionUtils != null && !isDestroyed()) {
                    mPermissionUtils.showTipsDialog(MainActivity.this);
                }

            }

        };
        requestPermissions(FLAG_REQUEST_PERMISSION, permission, listener);
    }


    /**
     * Runs on every onResume with no loading dialog. On success it copies "field" the way
     * LoginActivity does, then flattens the nested objects into flat keys with defaults.
     */
    private void getUserInfo() {
        CommonNetObserver<ResponseBody> observer = new CommonNetObserver<ResponseBody>(compositeDisposable) {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject object = new JSONObject(responseBody.string());
                    if (object.optBoolean("success")) {
                        JSONObject field = object.getJSONObject("field");
                        Iterator iterator = field.keys();
                        SharedPreferences sp = SPUtils.getSharedPreferences();
                        SharedPreferences.Editor edit = sp.edit();
                        while (iterator.hasNext()) {
                            String next = (String) iterator.next();
                            String value = field.getString(next);
                            edit.putString(next, value);
                        }
                        // "vehicle" is read from the top level of the reply, not from "field", and
                        // defaults to "0".
                        String vehicle = object.optString("vehicle", "0");
                        edit.putString("vehicle", vehicle);
                        JSONObject info = object.optJSONObject("info");
                        // A missing "info" object resets "isexamine" to "0", while the other
                        // identity keys keep their earlier values.
                        if (info != null) {
                            String isexamine = info.optString("isexamine", "0");
                            edit.putString("isexamine", isexamine);
                            String idnumber = info.optString("idnumber", "");
                            edit.putString("idnumber", idnumber);
                            String employmentcode = info.optString("employmentcode", "");
                            edit.putString("employmentcode", employmentcode);
                            // Without a default, optString gives an empty string when "fleetmodel"
                            // is absent.
                            String fleetmodel = info.optString("fleetmodel");
                            edit.putString("fleetmodel", fleetmodel);
                        } else {
                            edit.putString("isexamine", "0");
                        }
                        // When "bank" or "merchant" is missing, their keys are not written, so the
                        // previously stored values remain.
                        JSONObject bank = object.optJSONObject("bank");
                        if (bank != null) {
                            // optBoolean gives false when "exists" is absent.
                            edit.putBoolean("bankexists", bank.optBoolean("exists"));
                        }

                        JSONObject merchant = object.optJSONObject("merchant");
                        if (merchant != null) {
                            boolean exists = merchant.optBoolean("exists");
                            edit.putBoolean("merchantexists", exists);
                            String ismerchant = merchant.optString("ismerchant", "0");
                            edit.putString("ismerchant", ismerchant);
                            String isbalance = merchant.optString("isbalance", "0");
                            edit.putString("isbalance", isbalance);
                            String ispublicbank = merchant.optString("ispublicbank", "0");
                            edit.putString("ispublicbank", ispublicbank);
                            String isbonder = merchant.optString("isbonder", "0");
                            edit.putString("isbonder", isbonder);
                            String isperfect = merchant.optString("isperfect", "0");
                            edit.putString("isperfect", isperfect);
                            String primarymodel = merchant.optString("primarymodel","个人进件");
                            edit.putString("primarymodel", primarymodel);
                        }
                        // A single synchronous commit makes all the keys from this reply visible
                        // together.
                        edit.commit();
                    } else {
                        String type = object.optString("type");
                        // The comparison ignores case, so "Authorization" also ends the session
                        // through exitApp; any other error type is ignored without a message.
                        if (type.toLowerCase().equals("authorization")) {
                            MessageDialog.show(MainActivity.this, "温馨提示", "登录已失效,请重新登录", "重新登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    SettingCenterActivity.exitApp(MainActivity.this);
                                }
                            });

                        }
                    }
                } catch (Exception e) {
                    ToastUtils.showToast(R.string.parse_error);
                    e.printStackTrace();
                }
            }
        };

        ApiManager.getInstance().createApi(UserApi.class)
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }


    /**
     * Sends one location fix; the reply is only logged and does not change any state.
     */
    private void location(String lng, String lat, String province, String city, String address) {
        CommonNetObserver<ResponseBody> observer = new CommonNetObserver<ResponseBody>(compositeDisposable) {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    Logger.e(responseBody.string());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        ApiManager.getInstance().createApi(CommonApi.class)
                .submitLoaction(lng, lat, province, city, address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Runs once, from onCreate. For example, waiting 2 and transit 0 still shows the dialog with
     * both counts. Replies that are not successful are ignored, and exceptions are only printed.
     */
    private void getOrderCount() {
        CommonNetObserver<ResponseBody> observer = new CommonNetObserver<ResponseBody>(compositeDisposable) {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject object = new JSONObject(responseBody.string());
                    if (object.optBoolean("success")) {
                        JSONObject field = object.getJSONObject("field");
                        int waiting = field.optInt("waiting", 0);
                        int transit = field.optInt("transit", 0);
                        if (waiting > 0 || transit > 0) {
                            String msg = "您有"+waiting+"个订单未装货，"+transit+"个订单未送达";
                            MessageDialog.show(MainActivity.this, "温馨提示", msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        ApiManager.getInstance().createApi(OrderApi.class)
                .orderCountInfo("司机账号")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Without the superclass call the fragment manager's state is not saved, so a recreated
     * activity uses the fresh fragments built in onCreate rather than restored ones.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops background location and its notification, then releases the client.
        mLocationClient.disableBackgroundLocation(true);
        mLocationClient.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back opens the home intent instead of finishing, so this activity stays alive. If the
        // intent is null or nothing resolves it, back does nothing.
        Intent intent = IntentUtils.home();
        if (intent != null && intent.resolveActivity(getPackageManager()) != null) {
            Intent home = new Intent(intent);
            startActivity(home);
        }
    }
}
