/*
 * Lets a user check a vehicle owner's plate number, name and phone through a paid lookup done in
 * two steps. Tapping search opens a payment-password dialog. Once six characters are entered, the
 * dialog closes and search runs, which checks the three fields and sends them with the password to
 * checkOwner. On success, the reply's transferid goes with a six-character SMS code from a second
 * dialog to confirmSearchPay, and the nested result is written to mTvResult. A wrong-password
 * reply offers a way to SetPayPwdActivity or a retry that clicks search again.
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

public class CheckDriverActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.et_car_num)
    EditText mEtCarNum;
    @BindView(R.id.et_car_name)
    EditText mEtCarName;
    @BindView(R.id.et_car_phone)
    EditText mEtCarPhone;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.tv_search)
    ButtonBgUi mTvSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_driver);
        ButterKnife.bind(this);

        mTvCenterTitle.setText("车主真实性验证");
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.tv_search:
                // A new dialog and watcher are built on every search tap. A later retry does not
                // reuse this one.
                final InputPwdDialog inputPwdDialog = new InputPwdDialog(this).builder()
                        .setCanceledOnTouchOutside(false)
                        .setCloseListener(null)
                        .setTitle("请输入支付密码").setDesc("用户支付费用").setMoney("¥1");

                final PasswordEditText editText = inputPwdDialog.getEditText();

                editText.addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);

                        String psw = editText.getText().toString();

                        // The watcher runs on every edit and acts only when the text is exactly
                        // six characters. For example, typing the sixth digit of "123456"
                        // dismisses the dialog and submits.
                        if(!TextUtils.isEmpty(psw) && psw.length() == 6){

                            // The dialog is dismissed before search validates the fields. If a
                            // field is empty, the toast appears, the password is dropped, and it
                            // must be typed again in a new dialog.
                            inputPwdDialog.dissmiss();
                            search(psw);
                        }
                    }
                });


                inputPwdDialog.show();
                break;
        }
    }

    /**
     * Fields are checked in order: plate, name, phone. The first empty one shows its toast and
     * returns before any network call.
     */
    private void search(String psw) {
        String carNum = mEtCarNum.getText().toString();
        String carName = mEtCarName.getText().toString();
        String phone = mEtCarPhone.getText().toString();

        if(TextUtils.isEmpty(carNum)){
            ToastUtils.showToast("请输入车牌号");
            return;
        }

        if(TextUtils.isEmpty(carName)){
            ToastUtils.showToast("请输入姓名");
            return;
        }

        if(TextUtils.isEmpty(phone)){
            ToastUtils.showToast("请输入电话");
            return;
        }

        ApiManager.getInstance()
                .createApi(InfoApi.class)
                .checkOwner(carNum,carName,phone,psw)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            if(object.optBoolean("success")){
                                // getJSONObject throws when "field" is missing, which sends
                                // control to the catch and shows parse_error.
                                JSONObject info = object.getJSONObject("field");

                                // The id returned by checkOwner ties the SMS confirmation to this
                                // lookup. optString does not throw when the key is absent.
                                final String transferid = info.optString("transferid");

                                final InputCodeDialog inputCodeDialog = new InputCodeDialog(CheckDriverActivity.this).builder()
                                        .setCanceledOnTouchOutside(false)
                                        .setCloseListener(null)
                                        .setTitle("请输入支付短信").setDesc("用户支付费用").setMoney("¥1");

                                final PasswordEditText editText = inputCodeDialog.getEditText();

                                editText.addTextChangedListener(new SimpleTextWatcher() {
                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        super.afterTextChanged(s);

                                        String psw = editText.getText().toString();

                                        // The same six-character trigger applies here. This psw is
                                        // the SMS code and shadows the method's password
                                        // parameter.
                                        if(!TextUtils.isEmpty(psw) && psw.length() == 6){

                                            inputCodeDialog.dissmiss();
                                            smsConfirmPay(transferid,psw);
                                        }
                                    }
                                });


                                inputCodeDialog.show();


                            }else {
                                String tips = object.optString("tips");
                                ToastUtils.showToast(tips);

                                // Only failure tips containing this wrong-password text get the
                                // follow-up dialog. Any other failure shows just the toast.
                                if(tips.contains("支付密码填写错误")){
                                    SelectDialog.show(CheckDriverActivity.this, "温馨提示", "支付密码错误", "忘记密码", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //忘记密码
                                            startActivity(new Intent(CheckDriverActivity.this,SetPayPwdActivity.class));
                                        }
                                    }, "重试", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //重试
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

    /**
     * Confirms the paid lookup by sending the transfer id from checkOwner with the SMS code, then
     * shows the verification outcome.
     */
    private void smsConfirmPay(String transferid, String psw){

        ApiManager.getInstance()
                .createApi(InfoApi.class)
                .confirmSearchPay(transferid,psw)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            if(object.optBoolean("success")){
                                JSONObject field = object.getJSONObject("field");
                                // strcontext comes as a JSON string inside field, so it is parsed
                                // a second time. Only status "1001" leads to the result being
                                // read. Any other status shows the no-data toast.
                                JSONObject strcontext = new JSONObject(field.getString("strcontext"));
                                String status = strcontext.getString("status");
                                switch (status){
                                    case "1001":
                                        String resultX = strcontext.getString("result");

                                        // A result other than "yes", "name" or "phone" leaves
                                        // mTvResult unchanged.
                                        switch (resultX){
                                            case "yes":
                                                mTvResult.setText("查询结果:验证通过");
                                                break;

                                            case "name":
                                                mTvResult.setText("查询结果:车主姓名不正确");
                                                break;

                                            case "phone":
                                                mTvResult.setText("查询结果:手机号不正确");
                                                break;
                                        }

                                        break;

                                    default:
                                        ToastUtils.showToast("未获取到数据");
                                        break;
                                }
                            }else {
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
