/*
 * Sets the account's payment password from a six-character entry typed twice plus an SMS code. The
 * code is requested through BaseActivity.sendMsgCode for the phone stored under "username", which
 * is also shown on screen. Confirm runs savePwd, which checks the inputs locally and posts them
 * through UserApi.savePasswordTo. On a success reply it records "passwordto" as "1" and closes the
 * screen.
 */
package com.mellalor.car.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.net.api.UserApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.SPUtils;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.car.widget.PasswordEditText;
import com.mellalor.car.widget.TimeButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 设置支付密码: six digits typed twice, confirmed with an SMS code to the account's phone. The
 * password goes as typed, as the withdraw call sends it.
 */
public class SetPayPwdActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEtCode;
    private PasswordEditText mEtPwd1;
    private PasswordEditText mEtPwd2;
    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_pwd);
        ((TextView) findViewById(R.id.tv_center_title)).setText("设置支付密码");
        mEtCode = findViewById(R.id.et_code);
        mEtPwd1 = findViewById(R.id.et_pwd1);
        mEtPwd2 = findViewById(R.id.et_pwd2);
        // The code request uses this stored number, never a typed one; when nothing is stored the
        // default is an empty string.
        mPhone = SPUtils.getPrefString("username", "");
        ((TextView) findViewById(R.id.tv_phone)).setText(mPhone);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        ((TimeButton) findViewById(R.id.timeBtn)).setListener(new TimeButton.OnGetCodeListener() {
            @Override
            public boolean onGet() {
                sendMsgCode(mPhone);
                // Returns true to TimeButton every time, because there is no local check here that
                // could refuse the request.
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_confirm:
                savePwd();
                break;
        }
    }

    /**
     * The checks run in this order and stop at the first failure: an empty code shows that field's
     * hint, a first entry that is not exactly six characters long (say "12345") shows the length
     * message, and a second entry that differs shows the mismatch message. The second entry needs
     * no length check of its own, since it must equal the first.
     */
    private void savePwd() {
        String code = mEtCode.getText().toString();
        String pwd1 = mEtPwd1.getText().toString();
        String pwd2 = mEtPwd2.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(mEtCode.getHint().toString());
            return;
        }
        if (pwd1.length() != 6) {
            ToastUtils.showToast("请输入6位支付密码");
            return;
        }
        if (!pwd1.equals(pwd2)) {
            ToastUtils.showToast("两次输入的密码不一致");
            return;
        }
        ApiManager.getInstance().createApi(UserApi.class)
                .savePasswordTo(pwd1, pwd2, "1", code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // The body can be read only once. A reply that is not JSON lands in
                            // the catch, and the screen stays open with the parse error toast.
                            JSONObject obj = new JSONObject(body.string());
                            if (obj.optBoolean("success")) {
                                // MainActivity stops asking for a payment password once this is "1".
                                SPUtils.setPrefString("passwordto", "1");
                                ToastUtils.showToast("设置成功");
                                finish();
                            } else {
                                // A failed reply shows the server's "tips" text, or "设置失败" when
                                // the reply carries none.
                                ToastUtils.showToast(obj.optString("tips", "设置失败"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
