/*
 * Registers a new account from a phone number, password and SMS code, and requires three agreement
 * boxes to be ticked. The countdown button triggers getSMSCode, which stores the code returned by
 * the server in mCode. The register button first requests READ_PHONE_STATE and calls regAccount
 * only when it is granted; regAccount validates the form and mCode, then posts the data with the
 * device IMEI and a timestamp. Protocol links open H5Activity pages, and the logo hides while the
 * soft keyboard is up.
 */
package com.mellalor.car.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.net.api.CommonApi;
import com.mellalor.car.net.api.UserApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.KeyboardUtil;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.car.widget.TimeButton;
import com.mellalor.fastlib.permission.SPermissionUtils;
import com.mellalor.fastlib.utils.MD5Util;
import com.mellalor.fastlib.utils.SystemUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.timeBtn)
    TimeButton mTimeButton;
    @BindView(R.id.cb_protocol)
    CheckBox mCbProtocol;
    @BindView(R.id.cb_ws_protocol)
    CheckBox mCbWxProtocol;
    @BindView(R.id.cb_wts_protocol)
    CheckBox mCbWtsProtocol;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;

    /**
     * Code from the last successful SMS request. regAccount only checks that it is non-empty and
     * sends the typed code, not this value, to the server.
     */
    private String mCode;
    /**
     * Request code passed to BaseActivity's requestPermissions for the phone-state permission that
     * reading the IMEI needs.
     */
    private static final int CODE_REQUEST_IMEI = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        // The boolean goes back to TimeButton. It is true after a request is started, and false
        // when the phone field is empty, in which case the field's hint is shown as a toast.
        mTimeButton.setListener(new TimeButton.OnGetCodeListener() {
            @Override
            public boolean onGet() {
                String phone = mEtPhone.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    getSMSCode(phone);
                    return true;
                } else {
                    ToastUtils.showToast(mEtPhone.getHint().toString());
                    return false;
                }
            }
        });
        // The logo is set to GONE while the keyboard is open and made visible again when it
        // closes.
        new KeyboardUtil(this).setOnKeyboardChangeListener(new KeyboardUtil.KeyboardChangeListener() {
            @Override
            public void onKeyboardShow(int height) {
                mIvLogo.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide() {
                mIvLogo.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.tv_reg, R.id.iv_back, R.id.tv_protocol1, R.id.tv_protocol2,
            R.id.tv_protocol3, R.id.tv_protocol4, R.id.tv_protocol5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reg:
                // regAccount reads the IMEI, so it runs only after READ_PHONE_STATE is granted. A
                // denial opens an explanatory dialog instead.
                requestPermissions(CODE_REQUEST_IMEI, new String[]{Manifest.permission.READ_PHONE_STATE}, new SPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        regAccount();
                    }

                    @Override
                    public void onPermissionDenied() {
                        SpannableStringBuilder style = new SpannableStringBuilder("\"当前应用缺少必要权限，影响应用的正常使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。");
                        // Colours the characters from index 35 up to, but not including, index 42
                        // blue. The indices are fixed, so editing the message text shifts what
                        // gets highlighted.
                        style.setSpan(new ForegroundColorSpan(Color.BLUE), 35, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        new AlertDialog.Builder(RegisterActivity.this).setTitle("温馨提示")
                                .setMessage(style)
                                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        i.setData(Uri.parse("package:" + getPackageName()));
                                        startActivity(i);
                                        // The activity finishes after opening the app's system
                                        // settings page, so it is no longer on the back stack when
                                        // the user returns.
                                        finish();
                                    }
                                }).setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is only dismissed; the form stays open and tapping
                                // register requests the permission again.
                                dialog.dismiss();
                            }
                        }).show();
                    }
                });
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            // Each protocol link opens H5Activity with a title and a page address whose Protocname
            // query names the agreement.
            case R.id.tv_protocol1:
                H5Activity.start(this, "《用户协议》", "http://app.example/API/protocols.aspx?action=show&Protocname=四顺网络货运平台服务协议");
                break;
            case R.id.tv_protocol2:
                H5Activity.start(this, "《隐私协议》", "http://app.example/API/protocols.aspx?action=show&Protocname=隐私权保护协议");
                break;
            case R.id.tv_protocol3:
                H5Activity.start(this, "《委托开票协议》", "http://app.example/API/protocols.aspx?action=show&Protocname=委托代开增值税专用发票协议");
                break;
            case R.id.tv_protocol4:
                H5Activity.start(this, "《网商银行订单账款合同》", "http://app.example/API/protocols.aspx?action=show&Protocname=网商银行订单账款合同");
                break;
            case R.id.tv_protocol5:
                H5Activity.start(this, "《办理税务事项授权委托书》", "http://app.example/API/protocols.aspx?action=show&Protocname=办理税务事项授权委托书");
                break;
        }
    }

    private void regAccount() {
        String phone = mEtPhone.getText().toString();
        String pwd = mEtPwd.getText().toString();
        String code = mEtCode.getText().toString();
        // Checks run in a fixed order and the first failure shows one toast and returns. The order
        // is the three agreement boxes, then phone, typed code, a received mCode, and finally the
        // password.
        if (!mCbProtocol.isChecked()) {
            ToastUtils.showToast("请勾选同意用户协议和隐私政策");
            return;
        }
        if (!mCbWxProtocol.isChecked()) {
            ToastUtils.showToast("请勾选同意网商银行订单账款合同");
            return;
        }
        if (!mCbWtsProtocol.isChecked()) {
            ToastUtils.showToast("请勾选同意办理税务事项授权委托书");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(mEtPhone.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(mEtCode.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(mCode)) {
            ToastUtils.showToast("请获取验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast(mEtPwd.getHint().toString());
            return;
        }
        // Local time of submission in year-month-day hour:minute:second form with a 24-hour clock,
        // sent as the last argument.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date());
        // The phone number is passed twice, in the third and fifth positions, next to the fixed
        // strings android and 车主账号.
        ApiManager.getInstance().createApi(UserApi.class)
                .regAccount("android", SystemUtils.getDeviceIMEI(this), phone, pwd, phone, "车主账号", code, date)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            // On success the activity finishes and the previous screen shows
                            // again. On failure it shows tips, or the fallback 注册失败 when tips is
                            // absent.
                            if (object.optBoolean("success")) {
                                ToastUtils.showToast("恭喜你注册成功");
                                finish();
                            } else {
                                ToastUtils.showToast(object.optString("tips", "注册失败"));
                            }
                        } catch (Exception e) {
                            // Covers an unreadable body or invalid JSON. The form keeps its input,
                            // so the user can submit again.
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getSMSCode(String phone) {
        // The phone number is wrapped in fixed markers and hashed with MD5Util. The result is sent
        // with the phone as the secure value, so the same number always yields the same value.
        String msg = "注册短信-|-|-" + phone + "-|-|-注册短信";
        String secure = MD5Util.textToMD5U32(msg);
        ApiManager.getInstance().createApi(CommonApi.class).getRegMsg(phone, secure)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            if (object.optBoolean("success")) {
                                // getString throws when code is missing, so a success reply
                                // without it goes to the catch and leaves mCode unchanged.
                                mCode = object.getString("code");
                                ToastUtils.showToast("发送成功");
                            } else {
                                // optString returns an empty string when tips is absent, so the
                                // toast may be blank.
                                ToastUtils.showToast(object.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
