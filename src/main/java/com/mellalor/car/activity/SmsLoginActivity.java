/*
 * Logs in with a phone number and an SMS code. The code button checks that a phone was typed, then
 * requests a code through CommonApi.getLoginMsg, signed with an MD5 digest built from the phone,
 * via BaseActivity.sendMsgCode. Login validates both fields and calls UserApi.codeLoginAccount
 * with the platform name and the device IMEI. On success it copies the reply's "field" object into
 * shared preferences and opens MainActivity. Back and the password-login link both return to
 * LoginActivity.
 */
package com.mellalor.car.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.net.api.CommonApi;
import com.mellalor.car.net.api.UserApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.SPUtils;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.car.widget.TimeButton;
import com.mellalor.fastlib.utils.MD5Util;
import com.mellalor.fastlib.utils.SystemUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 验证码登录: phone and SMS code. On success it stores the response's "field" keys like the
 * password login does, then replaces itself with MainActivity.
 */
public class SmsLoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEtPhone;
    private EditText mEtCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_login);
        ((TextView) findViewById(R.id.tv_center_title)).setText("验证码登录");
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_pwd_login).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        ((TimeButton) findViewById(R.id.timeBtn)).setListener(new TimeButton.OnGetCodeListener() {
            @Override
            public boolean onGet() {
                // The field is read at tap time, so the number typed when asking for the code may
                // differ from the one typed at login.
                String phone = mEtPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(mEtPhone.getHint().toString());
                    // False tells TimeButton that no code was requested; true is returned only
                    // after getSMSCode has been called.
                    return false;
                }
                getSMSCode(phone);
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                login(mEtPhone.getText().toString(), mEtCode.getText().toString());
                break;
            case R.id.iv_back:
            case R.id.tv_pwd_login:
                // LoginActivity finished itself when it opened this screen, so it is started again.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    /**
     * The phone is checked before the code, so with both fields empty only the phone hint shows.
     */
    private void login(String phone, String code) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(mEtPhone.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(mEtCode.getHint().toString());
            return;
        }
        ApiManager.getInstance().createApi(UserApi.class)
                .codeLoginAccount("android", SystemUtils.getDeviceIMEI(this), phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject obj = new JSONObject(responseBody.string());
                            if (obj.optBoolean("success")) {
                                // Same storing as LoginActivity.loginAccount: every "field" key as a
                                // string, committed before MainActivity reads them.
                                JSONObject field = obj.getJSONObject("field");
                                Iterator iterator = field.keys();
                                SharedPreferences.Editor edit = SPUtils.getSharedPreferences().edit();
                                while (iterator.hasNext()) {
                                    String next = (String) iterator.next();
                                    // getString turns non-string values into text, so numbers are
                                    // stored as strings; for example, 42 becomes "42".
                                    edit.putString(next, field.getString(next));
                                }
                                edit.commit();
                                startActivity(new Intent(SmsLoginActivity.this, MainActivity.class));
                                finish();
                            } else {
                                // optString falls back to an empty string when the reply has no
                                // "tips".
                                ToastUtils.showToast(obj.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getSMSCode(String phone) {
        // The digest is built from the phone placed between fixed text and separators, so it
        // changes with each number; MD5Util's output is sent as is.
        String md5 = MD5Util.textToMD5U32("注册短信" + "-|-|-" + phone + "-|-|-" + "注册短信");
        // Uses the Observable overload of sendMsgCode, which only subscribes and toasts the reply.
        sendMsgCode(ApiManager.getInstance().createApi(CommonApi.class).getLoginMsg(phone, md5));
    }
}
