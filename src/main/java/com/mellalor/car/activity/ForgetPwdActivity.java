/*
 * Resets a password in two steps on one screen. The TimeButton asks getSMSCode() to request an SMS
 * code for the phone number, and the confirm button runs forgetPwd(), which checks the inputs and
 * sends the phone, the typed code and the new password. A successful SMS request stores the
 * response's code in mCode, and forgetPwd() will not submit until that has happened. A keyboard
 * listener hides the logo while the keyboard is shown.
 */
package com.mellalor.car.activity;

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
import com.mellalor.car.net.api.CommonApi;
import com.mellalor.car.net.api.UserApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.KeyboardUtil;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.car.widget.TimeButton;
import com.mellalor.fastlib.utils.MD5Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.timeBtn)
    TimeButton mTimeButton;
    @BindView(R.id.et_code)
    EditText mEtCode;
    /**
     * Set only by a successful SMS request; forgetPwd() checks only that it is non-empty, and
     * sends the code the user typed.
     */
    private String mCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);

        mTimeButton.setListener(new TimeButton.OnGetCodeListener() {
            @Override
            public boolean onGet() {
                String phone = mEtPhone.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    getSMSCode(phone);
                    return true;
                }
                ToastUtils.showToast(mEtPhone.getHint().toString());
                return false;
            }
        });
        // The logo is hidden for as long as the keyboard is shown and made visible again when it
        // hides.
        new KeyboardUtil(this).setOnKeyboardChangeListener(new KeyboardUtil.KeyboardChangeListener() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
                mIvLogo.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide() {
                mIvLogo.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.tv_confirm, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                forgetPwd();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    private void forgetPwd() {
        String phone = mEtPhone.getText().toString();
        String pwd = mEtPwd.getText().toString();
        String input = mEtCode.getText().toString();
        // The checks run in a fixed order and stop at the first failure: phone, typed code, a
        // requested code, then password, each reported with the field's hint or a fixed message.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(mEtPhone.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(input)) {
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

        ApiManager.getInstance().createApi(UserApi.class).forgetPwd(phone, input, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // Success closes the screen; a false flag shows the server's tips, or
                            // a fixed failure message if tips is absent.
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast("操作成功");
                                finish();
                            } else {
                                ToastUtils.showToast(jsonObject.optString("tips", "操作失败"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getSMSCode(String phone) {
        // The second argument is an MD5Util digest of the phone number framed by fixed text and
        // '-|-|-' separators, so it differs for each phone number.
        String md5 = MD5Util.textToMD5U32("注册短信" + "-|-|-" + phone + "-|-|-" + "注册短信");
        ApiManager.getInstance().createApi(CommonApi.class).getLoginMsg(phone, md5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            if (jsonObject.optBoolean("success")) {
                                // getString throws if code is absent, so mCode keeps its old value
                                // and the parse-error toast shows instead of the success message.
                                mCode = jsonObject.getString("code");
                                ToastUtils.showToast("发送成功");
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

}
