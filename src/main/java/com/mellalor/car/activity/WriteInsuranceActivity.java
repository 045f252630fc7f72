/*
 * Collects cargo-insurance details for a linked order, shows the premium and pays it in two
 * network steps. On start it loads the cargo-type list, where each type carries a rate, and
 * calcMoney turns the entered insured amount into a premium using the chosen type's rate. Choosing
 * an order returns an id whose details are fetched to pre-fill the form and to supply the order id
 * and key that payment needs. Paying asks for a six-digit password, checks the form and submits
 * it, then asks for a six-digit SMS code that confirms the returned insurance order before the
 * screen finishes with RESULT_OK.
 */
package com.mellalor.car.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.v2.SelectDialog;
import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.net.GoodTypeBean;
import com.mellalor.car.net.api.CommonApi;
import com.mellalor.car.net.api.InfoApi;
import com.mellalor.car.net.api.OrderApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.net.helper.SimpleNetObserver;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.car.widget.PasswordEditText;
import com.mellalor.car.window.InputCodeDialog;
import com.mellalor.car.window.InputPwdDialog;
import com.mellalor.fastlib.widget.SimpleTextWatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

//写保险
public class WriteInsuranceActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.rg)
    RadioGroup mRg;
    @BindView(R.id.rb1)
    RadioButton mRb1;
    @BindView(R.id.rb2)
    RadioButton mRb2;
    @BindView(R.id.et_startAddress)
    EditText mEtStartAddress;
    @BindView(R.id.et_endAddress)
    EditText mEtEndAddress;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.layout_person)
    LinearLayout mLayoutPerson;
    @BindView(R.id.layout_company)
    LinearLayout mLayoutCompany;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_sfz)
    EditText mEtSfz;
    @BindView(R.id.et_company_code)
    EditText mEtCompanyCode;
    @BindView(R.id.tv_about_order)
    TextView mTvAboutOrder;//关联订单
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;//内容
    @BindView(R.id.et_car_num)
    EditText mEtCarNum;//车牌号
    @BindView(R.id.tv_car_shape)
    TextView mTvCarShape;
    @BindView(R.id.et_time)
    EditText mEtTime;
    @BindView(R.id.tv_good_type)
    TextView mTvGoodType;
    @BindView(R.id.et_good_name)
    EditText mEtGoodName;
    @BindView(R.id.et_good_weight)
    EditText mEtGoodWeight;
    @BindView(R.id.et_good_volume)
    EditText mEtGoodVolume;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    /**
     * Request code for ChooseOrderActivity; onActivityResult uses it to route the returned order
     * id to getOrderInfo.
     */
    private static final int CODE_CHOOSE_ORDER = 111;
    /**
     * Request code for ChooseCarShapeActivity; its result carries the chosen shape in the "shape"
     * extra.
     */
    private static final int CODE_CHOOSE_CAR = 222;
    /**
     * Cargo types from getConfig, in server order; mGoodIndex indexes into this list, so the list
     * must be loaded before a type can be picked or matched.
     */
    private List<GoodTypeBean.ResultBean> mResult;
    /**
     * Position of the chosen cargo type in mResult, or -1 while none is chosen; confirm refuses to
     * submit at -1, and the amount watcher skips recalculation at -1.
     */
    private int mGoodIndex = -1;
    /**
     * Set only by getOrderInfo, as its last step, so it stays empty unless the whole order
     * response parsed; confirm requires it.
     */
    private String mOrderid;
    /**
     * Order key from the same order response, sent with mOrderid when the insurance is submitted.
     */
    private String mOrderkey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_insurance);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("购买保险");

        // Switches between the personal block (ID number) and the company block (credit code);
        // confirm reads the same radio state to decide which value and type label it sends.
        mRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb1:
                    mLayoutPerson.setVisibility(View.VISIBLE);
                    mLayoutCompany.setVisibility(View.GONE);
                    break;
                case R.id.rb2:
                    mLayoutPerson.setVisibility(View.GONE);
                    mLayoutCompany.setVisibility(View.VISIBLE);
                    break;
            }
        });
        // Checked after the listener is registered so the listener runs once and the personal
        // layout starts visible with the company layout hidden.
        mRg.check(R.id.rb1);


        mEtMoney.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Without a chosen type there is no rate to apply, so typing an amount leaves the
                // premium text as it is until a type is picked.
                if (mGoodIndex == -1) return;
                calcMoney();
            }
        });


        getConfig();
    }

    /**
     * Premium = insured amount × rate of the chosen type ÷ 100, rounded half-up to two decimals,
     * with trailing zeros stripped for display. Example: amount 12345 and rate "0.25" give
     * 3086.25, then ÷100 = 30.8625, shown as "保费￥30.86"; amount 10000 and rate "0.3" give 30.00,
     * shown as "保费￥30".
     */
    private void calcMoney() {
        if (mGoodIndex == -1) {
            mTvPay.setText("保费￥0");
        }
        // An empty or non-numeric amount, a rate that will not parse, or a lookup with no chosen
        // type all throw inside this block, and the catch shows a zero premium.
        try {
            String s = mEtMoney.getText().toString();
            BigDecimal b1 = new BigDecimal(s);
            BigDecimal b2 = new BigDecimal(mResult.get(mGoodIndex).getSaferrate());
            BigDecimal b3 = new BigDecimal(100);
            // toPlainString keeps a stripped value such as 30 from printing in exponent form.
            String res = b1.multiply(b2).divide(b3, 2, RoundingMode.HALF_UP).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
            mTvPay.setText(String.format("保费￥%s", res));
        } catch (Exception e) {
            e.printStackTrace();
            mTvPay.setText("保费￥0");
        }
    }


    /**
     * One handler for the back arrow, the order and car-shape pickers, the cargo-type list and the
     * pay button; the pay button only opens the password dialog, and confirm runs after six digits
     * are typed.
     */
    @OnClick({R.id.iv_back, R.id.tv_about_order, R.id.tv_car_shape, R.id.tv_good_type, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_about_order:
                Intent intent = new Intent(this, ChooseOrderActivity.class);
                startActivityForResult(intent, CODE_CHOOSE_ORDER);
                break;
            case R.id.tv_car_shape:
                startActivityForResult(ChooseCarShapeActivity.start(this,3), CODE_CHOOSE_CAR);
                break;
            case R.id.tv_good_type:
                showTypes();
                break;
            case R.id.tv_confirm://立即支付

                // Passes the displayed premium minus its label, e.g. "￥30.86", as the amount shown
                // in the password dialog.
                InputPwdDialog dialog = new InputPwdDialog(this).builder()
                        .setCanceledOnTouchOutside(false)
                        .setCloseListener(null)
                        .setTitle("请输入支付密码")
                        .setDesc("用户支付保费")
                        .setMoney(mTvPay.getText().toString().replace("保费", ""));
                PasswordEditText editText = dialog.getEditText();
                editText.addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        String s1 = editText.getText().toString();
                        // Fires once the password field holds exactly six characters: the dialog
                        // closes first, then confirm validates the form and sends the password
                        // with it.
                        if (!TextUtils.isEmpty(s1) && s1.length() == 6) {
                            dialog.dissmiss();
                            confirm(s1);
                        }
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers are ignored, so data is only read when a result was
        // returned.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case CODE_CHOOSE_ORDER:
                String id = data.getStringExtra("orderid");
                // The order is not marked as linked here; getOrderInfo sets mOrderid and mOrderkey
                // only after the order details parse.
                getOrderInfo(id);

                break;
            case CODE_CHOOSE_CAR:
                String shape = data.getStringExtra("shape");
                mTvCarShape.setText(shape);
                break;
        }
    }

    /**
     * Lists the class names of all loaded cargo types in mResult order, so the tapped position
     * maps directly to an index in mResult.
     */
    private void showTypes() {
        String[] types = new String[mResult.size()];
        for (int i = 0; i < mResult.size(); i++) {
            types[i] = mResult.get(i).getClassname();
        }

        new AlertDialog.Builder(this).setItems(types, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mTvGoodType.setText(types[which]);
                // Storing the index before calcMoney lets the premium update right away from the
                // amount already entered.
                mGoodIndex = which;
                calcMoney();
            }
        }).show();
    }


    /**
     * Loads the cargo types on the io scheduler and delivers them on the main thread, with the
     * loading dialog and the shared disposable container handed to the observer.
     */
    private void getConfig() {
        ApiManager.getInstance().createApi(CommonApi.class).getGoodType()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleNetObserver<GoodTypeBean>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onSuccess(GoodTypeBean result) {
                        mResult = result.getResult();
                        // The form content is revealed only when at least one cargo type came
                        // back; with an empty or null list it keeps its layout visibility.
                        if (mResult != null && mResult.size() > 0) {
                            mLayoutContent.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    /**
     * Reads every field, then checks them in form order; the first missing value shows a toast and
     * stops, so nothing is sent until all checks pass.
     */
    private void confirm(String pwd) {
        String startAddress = mEtStartAddress.getText().toString();
        String endAddress = mEtEndAddress.getText().toString();
        String name = mEtName.getText().toString();
        String address = mEtAddress.getText().toString();
        String sfz = mEtSfz.getText().toString();
        String code = mEtCompanyCode.getText().toString();

        String carNum = mEtCarNum.getText().toString();
        String time = mEtTime.getText().toString();
        String goodName = mEtGoodName.getText().toString();
        String weight = mEtGoodWeight.getText().toString();
        String volume = mEtGoodVolume.getText().toString();
        String money = mEtMoney.getText().toString();
        String shape = mTvCarShape.getText().toString();

        if (TextUtils.isEmpty(mOrderid)) {
            ToastUtils.showToast("请选择关联订单");
            return;
        }
        if (TextUtils.isEmpty(startAddress)) {
            ToastUtils.showToast("请输入起始地");
            return;
        }
        if (TextUtils.isEmpty(endAddress)) {
            ToastUtils.showToast("请输入目的地");
            return;
        }


        if (TextUtils.isEmpty(endAddress)) {
            ToastUtils.showToast("请输入目的地");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入被保人姓名");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast("请输入被保人所在地");
            return;
        }
        // In personal mode the ID number is required; in company mode it is cleared so it cannot
        // leak into the request.
        if (mRb1.isChecked()) {
            if (TextUtils.isEmpty(sfz)) {
                ToastUtils.showToast("请填写被保人身份证号");
                return;
            }
        } else {
            sfz = null;
        }

        // uascode carries the ID number for a person or the credit code for a company, and type
        // carries the matching label ("个人" or "企业"), both sent to the server.
        String uascode = sfz;
        String type = "个人";
        if (mRb2.isChecked()) {
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToast("请填写统一社会信用代码");
                return;
            }
            uascode = code;
            type = "企业";
        }
        if (TextUtils.isEmpty(carNum)) {
            ToastUtils.showToast("请输入车牌号");
            return;
        }
        if (TextUtils.isEmpty(shape)) {
            ToastUtils.showToast("请选择车型");
            return;
        }
        if (TextUtils.isEmpty(time)) {
            ToastUtils.showToast("请输入启运时间");
            return;
        }
        if (mGoodIndex == -1) {
            ToastUtils.showToast("请选择货物类型");
            return;
        }
        if (TextUtils.isEmpty(goodName)) {
            ToastUtils.showToast("请填写货物名称");
            return;
        }
        if (TextUtils.isEmpty(weight)) {
            ToastUtils.showToast("请输入重量");
            return;
        }

        if (TextUtils.isEmpty(volume)) {
            ToastUtils.showToast("请输入体积");
            return;
        }
        if (TextUtils.isEmpty(money)) {
            ToastUtils.showToast("请输入保险额度");
            return;
        }


        // Submits the form with the order key and id from getOrderInfo, the chosen type's class
        // name and the payment password; the response is read as raw JSON rather than a mapped
        // bean.
        ApiManager.getInstance().createApi(InfoApi.class)
                .submitInsurance(
                        mOrderkey,
                        mOrderid,
                        "平安保险",//保险公司名称 固定一个
                        mResult.get(mGoodIndex).getClassname(), goodName, weight, volume,
                        startAddress, endAddress, money, time,
                        carNum, shape, type, name, address, uascode, pwd)

                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(),
                        compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            boolean success = jsonObject.optBoolean("success");
                            if (success) {
                                // RESULT_OK is set as soon as the insurance order is created,
                                // before the SMS step, so the caller sees success even if that
                                // step is never completed.
                                setResult(RESULT_OK);
                                // The server's new order id, not mOrderid, is the one the SMS
                                // confirmation must reference.
                                String orderid = jsonObject.getJSONObject("field").optString("orderid");
                                InputCodeDialog dialog = new InputCodeDialog(WriteInsuranceActivity.this).builder()
                                        .setCanceledOnTouchOutside(false)
                                        .setCloseListener(null)
                                        .setTitle("请输入支付短信")
                                        .setDesc("用户支付费用短信");
                                PasswordEditText editText = dialog.getEditText();
                                editText.addTextChangedListener(new SimpleTextWatcher() {
                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        super.afterTextChanged(s);
                                        String s1 = editText.getText().toString();
                                        // As with the password, the SMS dialog closes and the
                                        // confirmation is sent once exactly six characters are
                                        // entered.
                                        if (!TextUtils.isEmpty(s1) && s1.length() == 6) {
                                            dialog.dissmiss();
                                            smsConfirmPay(orderid, s1);
                                        }
                                    }
                                });
                                dialog.show();

                            } else {
                                String tips = jsonObject.optString("tips");
                                ToastUtils.showToast(tips);
                                // For a wrong payment password the user can open
                                // SetPayPwdActivity, or retry; performClick re-enters
                                // onViewClicked and opens a fresh password dialog.
                                if (tips.contains("支付密码填写错误")) {
                                    SelectDialog.show(WriteInsuranceActivity.this, "温馨提示",
                                            "支付密码错误", "忘记密码",
                                            (dialog, which) -> {
                                                startActivity(new Intent(WriteInsuranceActivity.this, SetPayPwdActivity.class));
                                            }, "重试", (dialog, which) -> {
                                                mTvConfirm.performClick();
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
     * Second payment step: sends the insurance order id and the SMS code; on success it sets
     * RESULT_OK and finishes the screen, otherwise it shows the server's tips.
     */
    private void smsConfirmPay(String orderid, String s1) {
        ApiManager.getInstance().createApi(InfoApi.class)
                .confirmInsurance(orderid, s1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(),
                        compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            boolean success = jsonObject.optBoolean("success");
                            if (success) {
                                ToastUtils.showToast("投保申请已发送");
                                setResult(RESULT_OK);
                                finish();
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


    /**
     * Fetches the linked order and copies its cities, weight, volume, cargo type, vehicle and
     * shipper details into the form, overwriting what the user typed.
     */
    private void getOrderInfo(String id) {
        ApiManager.getInstance().createApi(OrderApi.class).orderInfo(id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            JSONObject jsonObject = new JSONObject(string);
                            // The label changes before the "field" object is read, so it can say
                            // the order is linked even when parsing then fails and mOrderid is
                            // left unset.
                            mTvAboutOrder.setText("已关联订单");
                            JSONObject field = jsonObject.getJSONObject("field");
                            mEtStartAddress.setText(field.optString("startcity"));
                            mEtEndAddress.setText(field.optString("endcity"));
                            mEtGoodWeight.setText(field.optString("strweight"));
                            mEtGoodVolume.setText(field.optString("strvolume"));

                            String classname = field.optString("classname");
                            mTvGoodType.setText(classname);

                            // Matches the order's class name against the loaded types; if none
                            // matches, mGoodIndex keeps its earlier value while the label still
                            // shows the order's class name.
                            for (int i = 0; i < mResult.size(); i++) {
                                GoodTypeBean.ResultBean bean = mResult.get(i);
                                if (bean.getClassname().equals(classname)) {
                                    mGoodIndex = i;
                                    break;
                                }
                            }
                            calcMoney();
                            // vehicleinfo and shipperinfo arrive as JSON text inside string
                            // fields, so each is parsed again, and skipped when empty.
                            if (!TextUtils.isEmpty(field.optString("vehicleinfo"))) {
                                JSONObject vehicle = new JSONObject(field.optString("vehicleinfo"));
                                mEtCarNum.setText(vehicle.optString("licensecode"));
                                mTvCarShape.setText(vehicle.optString("svehiclemodel"));
                            }
                            if (!TextUtils.isEmpty(field.optString("shipperinfo"))) {
                                JSONObject shipper = new JSONObject(field.optString("shipperinfo"));
                                mEtGoodName.setText(shipper.optString("shippername"));
                                mEtTime.setText(shipper.optString("startdate"));
                            }
                            // getString throws when "orderkey" is missing, which skips the next
                            // line, so mOrderid is assigned only after everything above has
                            // parsed.
                            mOrderkey = field.getString("orderkey");
                            mOrderid = field.optString("orderid");
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }

                    }
                });

    }
}
