/*
 * Shows a phone-and-password login screen, sends the credentials through UserApi and, when the
 * reply reports success, copies every key of its "field" object into shared preferences before
 * opening MainActivity. onCreate binds the views and hides the logo while the soft keyboard is up.
 * onViewClicked routes the four bound buttons, and only the login button reaches the network path
 * in loginAccount. The request runs on the io scheduler and the reply is handled on the main
 * thread, so toasts and screen changes happen on the UI thread.
 */
package com.mellalor.car.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.net.api.UserApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.KeyboardUtil;
import com.mellalor.car.utils.SPUtils;
import com.mellalor.car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    private static final int CODE_REQUEST_IMEI = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to follow setContentView so the views exist; the keyboard listener below
        // reads mIvLogo.
        ButterKnife.bind(this);
        KeyboardUtil keyboardUtil = new KeyboardUtil(this);
        // The logo is taken out of the layout (GONE) while the keyboard is shown and comes back
        // when it hides.
        keyboardUtil.setOnKeyboardChangeListener(new KeyboardUtil.KeyboardChangeListener() {
            @Override
            public void onKeyboardShow(int keyboardSize) {
                mIvLogo.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide() {
                mIvLogo.setVisibility(View.VISIBLE);
            }
        });
    }
    @OnClick({R.id.tv_login, R.id.tv_forget, R.id.tv_reg,R.id.tv_code_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // finish() takes this screen off the back stack, so going back from SmsLoginActivity
            // does not return here; the forget and register screens leave it in place.
            case R.id.tv_code_login:
                Intent codeIntent = new Intent(this, SmsLoginActivity.class);
                startActivity(codeIntent);
                finish();
                break;
            case R.id.tv_forget:
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_login:
                loginAccount(mEtPhone.getText().toString(), mEtPwd.getText().toString());
                break;
            case R.id.tv_reg:
                Intent regIntent = new Intent(this, RegisterActivity.class);
                startActivity(regIntent);
                break;
            default:
                break;
        }
    }

    private void loginAccount(String phone, String pwd) {
        // Only empty input is rejected, so a value of spaces still goes to the server. The toast
        // text is the field's hint from the layout, and no request is sent.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(mEtPhone.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast(mEtPwd.getHint().toString());
            return;
        }
        String imei = "android";
        String reqId = "testOppo1227";
        // onNext parses the body as JSON. If "success" is false or missing, the server's "tips"
        // text is shown and nothing is stored.
        CommonNetObserver<ResponseBody> observer = new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject obj = new JSONObject(responseBody.string());
                    if (obj.optBoolean("success")) {
                        JSONObject field = obj.getJSONObject("field");
                        // Every key of "field" is stored with putString, so numbers and booleans
                        // are saved as their text form. A missing "field" makes getJSONObject
                        // throw, which ends in the parse_error toast.
                        Iterator iterator = field.keys();
                        SharedPreferences sp = SPUtils.getSharedPreferences();
                        SharedPreferences.Editor edit = sp.edit();
                        while (iterator.hasNext()) {
                            String next = (String) iterator.next();
                            String value = field.getString(next);
                            edit.putString(next, value);
                        }
                        // commit() writes synchronously before MainActivity starts, so its
                        // onCreate can already read keys such as "userid" from these preferences.
                        edit.commit();
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtils.showToast(obj.optString("tips"));
                    }
                } catch (Exception e) {
                    ToastUtils.showToast(R.string.parse_error);
                    e.printStackTrace();
                }
            }
        };
        // The phone and password are passed exactly as typed. Results come back on the main thread
        // so the observer can touch views and start activities.
        ApiManager.getInstance().createApi(UserApi.class)
                .loginAccount(imei, reqId, phone, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
