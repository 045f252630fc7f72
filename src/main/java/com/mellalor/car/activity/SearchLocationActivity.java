/*
 * Looks up a vehicle's last location by plate number through a paid, two-step confirmation.
 * Tapping search opens a six-digit payment password dialog, and a complete entry calls search,
 * which sends the plate and password to lastLocation. On success, search opens a six-digit SMS
 * code dialog tied to the returned transfer id, and the code goes to smsConfirmPay. smsConfirmPay
 * parses the location payload and opens MapActivity only for status 1001. A wrong-password reply
 * offers a way to set the pay password, or a retry that replays the search tap.
 */
package com.mellalor.car.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.v2.SelectDialog;
import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.net.api.InfoApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.car.widget.PasswordEditText;
import com.mellalor.car.window.InputCodeDialog;
import com.mellalor.car.window.InputPwdDialog;
import com.mellalor.fastlib.widget.ButtonBgUi;
import com.mellalor.fastlib.widget.SimpleTextWatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class SearchLocationActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.et_car_num)
    EditText mEtCarNum;
    @BindView(R.id.tv_search)
    ButtonBgUi mTvSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location);
        ButterKnife.bind(this);

        mTvCenterTitle.setText("单车位置查询");
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_search:
                // A new dialog and watcher are built on each tap, so a retry never shares state
                // with an earlier dialog.
                InputPwdDialog inputPwdDialog = new InputPwdDialog(this).builder().setCanceledOnTouchOutside(false)
                        .setCloseListener(null)
                        .setTitle("请输入支付密码")
                        .setDesc("用户支付费用")
                        .setMoney("¥1");
                PasswordEditText editText = inputPwdDialog.getEditText();
                editText.addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        String password = editText.getText().toString();
                        // This fires once the sixth character is typed, and the dialog is closed
                        // before the request starts.
                        if (!TextUtils.isEmpty(password) && password.length() == 6) {
                            inputPwdDialog.dissmiss();
                            search(password);
                        }
                    }
                });
                inputPwdDialog.show();
                break;
        }
    }

    private void search(String password) {
        // The plate is read only after the password is complete, so an empty plate is reported
        // after the user has already typed the password.
        String carNum = mEtCarNum.getText().toString();
        if (TextUtils.isEmpty(carNum)) {
            ToastUtils.showToast("请输入车牌号");
        } else {
            // The request runs on IO, and the result is handled on the main thread because it
            // opens dialogs.
            ApiManager.getInstance().createApi(InfoApi.class)
                    .lastLocation(carNum, password)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                JSONObject jsonObject = new JSONObject(responseBody.string());
                                if (jsonObject.optBoolean("success")) {
                                    // getJSONObject throws when field is missing, which ends in
                                    // the parse error toast. optString gives an empty transferid
                                    // when that key is absent.
                                    JSONObject field = jsonObject.getJSONObject("field");
                                    String transferId = field.optString("transferid");
                                    InputCodeDialog inputCodeDialog = new InputCodeDialog(SearchLocationActivity.this).builder()
                                            .setCanceledOnTouchOutside(false)
                                            .setCloseListener(null)
                                            .setTitle("请输入支付短信")
                                            .setDesc("用户支付费用")
                                            .setMoney("¥1");
                                    PasswordEditText editText = inputCodeDialog.getEditText();
                                    // This uses the same six-character trigger as the password
                                    // dialog. transferId is captured from this reply, so the code
                                    // is sent for this payment.
                                    editText.addTextChangedListener(new SimpleTextWatcher() {
                                        @Override
                                        public void afterTextChanged(Editable s) {
                                            super.afterTextChanged(s);
                                            String code = editText.getText().toString();
                                            if (!TextUtils.isEmpty(code) && code.length() == 6) {
                                                inputCodeDialog.dissmiss();
                                                smsConfirmPay(transferId, code);
                                            }
                                        }
                                    });
                                    inputCodeDialog.show();
                                } else {
                                    // optString returns an empty string when tips is absent, so
                                    // contains never receives null.
                                    String tips = jsonObject.optString("tips");
                                    ToastUtils.showToast(tips);
                                    // Only a reply whose tips contain this phrase gets the choice
                                    // dialog. Other failures just show the toast.
                                    if (tips.contains("支付密码填写错误")) {
                                        SelectDialog.show(SearchLocationActivity.this, "温馨提示", "支付密码错误", "忘记密码", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                startActivity(new Intent(SearchLocationActivity.this, SetPayPwdActivity.class));
                                            }
                                        }, "重试", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // This replays the search tap, which goes through
                                                // onViewClicked and opens a fresh password dialog.
                                                mTvSearch.performClick();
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
    }

    private void smsConfirmPay(String transferId, String code) {
        ApiManager.getInstance().createApi(InfoApi.class)
                .confirmSearchPay(transferId, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (jsonObject.optBoolean("success")) {
                                JSONObject field = jsonObject.getJSONObject("field");
                                // strcontext arrives as a string that holds JSON, so it is parsed
                                // a second time. Missing keys throw and end in the parse error
                                // toast.
                                JSONObject strcontext = new JSONObject(field.getString("strcontext"));
                                String status = strcontext.getString("status");
                                // Only status 1001 opens the map, passing 1, this screen's title
                                // and the whole strcontext JSON. Any other status shows a no-data
                                // toast.
                                switch (status) {
                                    case "1001":
                                        MapActivity.start(SearchLocationActivity.this, 1,
                                                mTvCenterTitle.getText().toString(), strcontext.toString());
                                        break;
                                    default:
                                        ToastUtils.showToast("未获取到数据");
                                }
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
