/*
 * Hosts a web page in an AgentWeb view filling mLayout, taking the title and URL from the
 * launching intent, and changes its behaviour by title. For the "油卡" title it tunes the WebView,
 * exposes this activity to page script as "$api" and prepares a one-shot AMap location client. The
 * page then calls getLocation with a callback name, and the fix is returned by loading a
 * javascript: URL. The right title button runs a recharge in two steps: an amount and a six-digit
 * payment password go to rechargeOil, and if that succeeds a six-digit SMS code goes to
 * rechargeOilSMS. Key, back and lifecycle events are passed to AgentWeb first.
 */
package com.mellalor.car.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.just.agentweb.AgentWeb;
import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.v2.InputDialog;
import com.kongzue.dialog.v2.SelectDialog;
import com.orhanobut.logger.Logger;
import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.net.api.InfoApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.car.widget.PasswordEditText;
import com.mellalor.car.window.InputCodeDialog;
import com.mellalor.car.window.InputPwdDialog;
import com.mellalor.fastlib.widget.SimpleTextWatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class H5Activity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.layout)
    LinearLayout mLayout;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;

    private AgentWeb mAgentWeb;

    /**
     * onCreate reads only the two extras written here; the title both labels the screen and
     * selects which right button and WebView setup apply.
     */
    public static void start(Context context, String title, String url) {
        Intent starter = new Intent(context, H5Activity.class);
        starter.putExtra("title", title);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        mTvCenterTitle.setText(title);
        String url = getIntent().getStringExtra("url");
        // AgentWeb creates the WebView as a full-size child of mLayout and starts loading url at
        // once. mAgentWeb must be set before anything else runs, because the location listener,
        // getLocation, the key handler and the lifecycle handlers all use it.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);

        // A "充值" title only sets a right button that opens another page. A "油卡" title also
        // configures the WebView and location. Any other title leaves the right button text as it
        // is, and onViewClicked then matches neither branch.
        if (title.equals("充值")) {
            mTvRightTitle.setText("充值说明");
        } else if (title.equals("油卡")) {
            mTvRightTitle.setText("油卡充值");
            WebView webView = mAgentWeb.getWebCreator().getWebView();
            String userAgent = webView.getSettings().getUserAgentString();
            // Appends a marker to the existing user agent string, so the loaded page can detect
            // that it is running inside the app.
            webView.getSettings().setUserAgentString(userAgent + ";isApp");

            // setMixedContentMode exists only from Lollipop (API 21), hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setJavaScriptEnabled(true);

            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存模式
            webView.getSettings().setBlockNetworkImage(false);//关闭是否阻止图片加载
            webView.getSettings().setDomStorageEnabled(true);//开启domStorage API功能
            webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);//设置缓存大小
            webView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
            String appCachePath = this.getApplicationContext().getCacheDir().getAbsolutePath();//获取缓存路径
            webView.getSettings().setAppCachePath(appCachePath);

            webView.getSettings().setAppCachePath(this.getDir("appcache", Context.MODE_PRIVATE).getPath());
            webView.getSettings().setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());
            // Web databases and geolocation permission data for page scripts are stored in private
            // app directories that getDir creates on demand.
            webView.getSettings().setGeolocationDatabasePath(this.getDir("geolocation", Context.MODE_PRIVATE).getPath());
            webView.getSettings().setGeolocationEnabled(true);

            //通用设置
            webView.getSettings().setDatabaseEnabled(true);
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setSupportZoom(true);//支持放大缩小
            webView.getSettings().setBuiltInZoomControls(true);//显示放大缩小
            webView.getSettings().setUseWideViewPort(true); //支持viewport
            webView.getSettings().setLoadWithOverviewMode(true);//自适应屏幕
            webView.getSettings().setSupportMultipleWindows(false);
            webView.getSettings().setJavaScriptEnabled(true); //支持js方法调用
            // Registers this activity under the script name "$api". From API 17 on, page script
            // can call only methods annotated with @JavascriptInterface, which here is getLocation
            // alone.
            mAgentWeb.getJsInterfaceHolder().addJavaObject("$api", this); //暴露给js类
            // The location client is created only in this mode. For other titles mLocationClient
            // stays null, so getLocation's null check skips locating and onDestroy has nothing to
            // release.
            initLocation();
        }
        Logger.e(url);
    }

    /**
     * Marks the map privacy notice as shown and agreed. initLocation calls this before it
     * constructs the client.
     */
    private void privacyCompliance() {
        MapsInitializer.updatePrivacyShow(this,true,true);
        MapsInitializer.updatePrivacyAgree(this,true);
    }

    /**
     * Null until initLocation creates it. getLocation uses it to start a fix and onDestroy uses it
     * to release the client.
     */
    public AMapLocationClient mLocationClient =null;
    /**
     * Receives the single fix that getLocation starts, and closes the loading dialog that
     * getLocation opened, whatever the outcome. With error code 0 it calls the page function named
     * in mFucName: latitude 31.2 and longitude 121.5 with mFucName "onLoc" give
     * "javascript:onLoc(1,{lat:31.2,lng:121.5})". A non-zero code is only logged and shown as a
     * toast. A null location only closes the dialog.
     */
    public AMapLocationListener mLocationListener1 = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            dissmissLoadingDialog();
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    // The combined province, city, district and street address is only logged; it
                    // is not sent to the page.
                    String address = location.getProvince() + location.getCity() + location.getDistrict() + location.getAddress();
                    Logger.e(address);
                    String lat = "{lat:" + String.valueOf(latitude) + ",lng:" + String.valueOf(longitude) + "}";
                    String js = "javascript:" + mFucName + "(1," + lat + ")";
                    WebView webView = mAgentWeb.getWebCreator().getWebView();
                    // post queues the loadUrl on the WebView's UI-thread message queue instead of
                    // running it inside the callback.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl(js);
                        }
                    });
                } else {
                    //定位失败
                    Logger.e("location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
                    ToastUtils.showToast("获取定位信息失败");
                }
            }
        }
    };

    /**
     * Sets up the client for high accuracy, one result per startLocation and a 3000 ms network
     * timeout. It does not start locating; that waits until getLocation is called.
     */
    private void initLocation() {
        privacyCompliance();
        try{
            mLocationClient = new AMapLocationClient(getApplicationContext());
        }
        catch (Exception e){
            e.printStackTrace();
        }
        mLocationClient.setLocationListener(mLocationListener1);
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位精度
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        //设置联网超时时间
        mLocationOption.setHttpTimeOut(3000);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * Name of the page callback from the latest getLocation call. A second call before the fix
     * arrives replaces it, so the result goes to the newest name.
     */
    String mFucName;
    /**
     * WebView calls JavaScript interface methods on a background thread. This method therefore
     * only stores the callback name and posts to the view, so the dialog is shown and locating
     * starts on the UI thread.
     */
    @JavascriptInterface
    public void getLocation(String fucName) {
        mFucName = fucName;
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (mLocationClient != null) {
                    getLoadingDialog().show();
                    mLocationClient.startLocation();
                }
            }
        });
    }


    /**
     * Handles the back and right-title views wired in H5Activity_ViewBinding. What the right title
     * does depends on the text that onCreate gave it.
     */
    @OnClick({R.id.iv_back, R.id.tv_right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_right_title:
                String rightStr = mTvRightTitle.getText().toString();
                if (rightStr.equals("充值说明")) {
                    // Opens another instance of this activity. Its title matches neither mode
                    // branch in onCreate, so that page gets no extra setup.
                    H5Activity.start(this, "充值说明", "http://app.example/API/protocols.aspx?Protocname=RechargeXml&ProtocTitle=用户充值说明");
                } else if (rightStr.equals("油卡充值")) {
                    // The amount field accepts at most 10 numeric characters. If it is left empty
                    // the listener does nothing, and the amount dialog stays open.
                    InputDialog.show(this, "充值油卡", "请输入要充值的金额", new InputDialogOkButtonClickListener() {
                        @Override
                        public void onClick(Dialog dialog, String inputText) {
                            if (!TextUtils.isEmpty(inputText)) {
                                dialog.dismiss();
                                // Kept in a field so that onDestroy can dismiss it if the activity
                                // ends while the dialog is open.
                                mInputPwdDialog1 = new InputPwdDialog(H5Activity.this).builder()
                                        .setCanceledOnTouchOutside(false)
                                        .setCloseListener(null)
                                        .setTitle("请输入支付密码")
                                        .setDesc("用户充值油卡")
                                        .setMoney("¥" + inputText);
                                PasswordEditText et = mInputPwdDialog1.getEditText();
                                et.addTextChangedListener(new SimpleTextWatcher() {
                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                        super.afterTextChanged(editable);
                                        String pwd = et.getText().toString();
                                        // Reacts as soon as the sixth character is typed; there is
                                        // no confirm button. For example, amount "100" and
                                        // password "123456" call rechargeOil("100", "123456")
                                        // right away.
                                        if (!TextUtils.isEmpty(pwd) && pwd.length() == 6) {
                                            mInputPwdDialog1.dissmiss();
                                            rechargeOil(inputText, pwd);
                                        }
                                    }
                                });
                                mInputPwdDialog1.show();
                            }
                        }
                    }).setInputInfo(new InputInfo().setMAX_LENGTH(10).setInputType(InputType.TYPE_CLASS_NUMBER));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both dialogs are stored so that onDestroy can close whichever one is still showing.
     */
    private InputPwdDialog mInputPwdDialog1;
    private InputCodeDialog mInputCodeDialog2;

    /**
     * Sends the amount and payment password on an io thread and handles the reply on the main
     * thread. If "success" is true it reloads the page, reads field.transferid and opens the SMS
     * code dialog. Otherwise it shows "tips" as a toast and may offer the reset-password screen. A
     * body that is not JSON, or a success reply without "field", ends in the catch and shows the
     * parse_error toast.
     */
    private void rechargeOil(final String money, String payPassword) {
        ApiManager.getInstance().createApi(InfoApi.class)
                .rechargeOil(money, payPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            JSONObject jsonObject = new JSONObject(value.string());
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast("充值申请已发送，请输入验证码");
                                mAgentWeb.getUrlLoader().reload();
                                // Captured as final so the SMS step is tied to this recharge
                                // request. getJSONObject throws if "field" is absent.
                                final String transferid = jsonObject.getJSONObject("field").optString("transferid");
                                mInputCodeDialog2 = new InputCodeDialog(H5Activity.this).builder()
                                        .setCanceledOnTouchOutside(false)
                                        .setCloseListener(null)
                                        .setTitle("请输入支付短信")
                                        .setDesc("用户充值油卡")
                                        .setMoney("¥" + money);
                                PasswordEditText et = mInputCodeDialog2.getEditText();
                                et.addTextChangedListener(new SimpleTextWatcher() {
                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                        super.afterTextChanged(editable);
                                        String code = et.getText().toString();
                                        // The same six-character trigger as the password dialog:
                                        // the sixth character of the code dismisses the dialog and
                                        // confirms the recharge.
                                        if (!TextUtils.isEmpty(code) && code.length() == 6) {
                                            mInputCodeDialog2.dissmiss();
                                            rechargeOilSMS(transferid, code);
                                        }
                                    }
                                });
                                mInputCodeDialog2.show();
                            } else {
                                String tips = jsonObject.optString("tips");
                                ToastUtils.showToast(tips);
                                // The server's message text is matched directly, so the
                                // forgot-password choice appears only when tips contains this
                                // phrase.
                                if (tips.contains("支付密码填写错误")) {
                                    SelectDialog.show(H5Activity.this, "温馨提示",
                                            "支付密码错误", "忘记密码", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The "忘记密码" button opens SetPayPwdActivity so the
                                                    // user can set a new payment password.
                                                    startActivity(new Intent(H5Activity.this, SetPayPwdActivity.class));
                                                }
                                            });
                                }
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Confirms the recharge using the transferid returned by rechargeOil and the SMS code. On
     * success it reloads the page so it shows the new state; on failure it shows the server's tips
     * as a toast.
     */
    private void rechargeOilSMS(String transferid, String yzm) {
        ApiManager.getInstance().createApi(InfoApi.class)
                .rechargeOilSMS(transferid, yzm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            JSONObject jsonObject = new JSONObject(value.string());
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast("充值成功");
                                mAgentWeb.getUrlLoader().reload();
                            } else {
                                ToastUtils.showToast(jsonObject.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets each key event first. When it consumes one, for example a back key with
        // page history, the activity's default handling is skipped.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Forwarding pause and resume keeps the WebView's page activity matched to the activity's
        // visible state.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView first, then closes any open dialog, then releases the location
        // client after super.onDestroy(). The null check covers titles that never created a
        // client.
        mAgentWeb.getWebLifeCycle().onDestroy();
        if (mInputPwdDialog1 != null) {
            mInputPwdDialog1.dissmiss();
        }
        if (mInputCodeDialog2 != null) {
            mInputCodeDialog2.dissmiss();
        }
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // AgentWeb.back() steps back through the page history when it can. Only when it returns
        // false does the normal back action close the activity.
        if (!mAgentWeb.back()) {
            super.onBackPressed();
        }
    }
}
