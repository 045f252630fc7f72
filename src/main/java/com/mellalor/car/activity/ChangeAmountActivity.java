/*
 * Shows an order's current amounts and sends a price-change request for it. onCreate reads the
 * order id and loads the order details, which pick amount fields by shipper type and display the
 * order amount, fuel amount and the cash difference. The confirm button first shows a dialog. Only
 * its positive action calls submit, which checks the new amount and posts it with the fixed type
 * "车主改价".
 */
package com.mellalor.car.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.mellalor.car.net.api.OrderApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 修改价格
 */
public class ChangeAmountActivity extends BaseActivity {
    @BindView(R.id.tv_order_amount)
    TextView mTvOrderAmount;
    @BindView(R.id.tv_oil_amount)
    TextView mTvOilAmount;
    @BindView(R.id.tv_cash_money)
    TextView mTvCashMoney;
    @BindView(R.id.et_change_money)
    EditText mEtChangeMoney;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    /**
     * Set from the "orderId" extra and used by both the info request and the change request.
     */
    private String mOrderId;

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, ChangeAmountActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_amount);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("修改价格");

        Intent intent = getIntent();
        // The order details are loaded only when an intent is present.
        if (intent != null) {
            mOrderId = intent.getStringExtra("orderId");
            getOrderInfo();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right_title, R.id.tv_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_right_title:
                break;
            case R.id.tv_yes:
                // The amount check in submit runs only after the user confirms this dialog, so an
                // empty amount is reported after confirmation.
                SelectDialog.show(this, "温馨提示", "是否与货主商议好价格", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The amount and remark are read when the dialog button is pressed, not
                        // when the confirm button was tapped.
                        submit(mOrderId, "车主改价", mEtChangeMoney.getText().toString(), mEtRemark.getText().toString());
                    }
                });
                break;
        }
    }

    /**
     * Only emptiness is checked here; the amount text is sent as typed, with no numeric parsing.
     */
    private void submit(String orderId, String type, String amount, String remark) {
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showToast(mEtChangeMoney.getHint().toString());
            return;
        }
        ApiManager.getInstance()
                .createApi(OrderApi.class)
                .changeAmount(orderId, type, amount, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            // A successful request closes the screen; otherwise the server's
                            // "tips" text is shown and the screen stays open.
                            if (object.optBoolean("success")) {
                                ToastUtils.showToast("改价申请发送成功");
                                finish();
                            } else {
                                ToastUtils.showToast(object.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getOrderInfo() {
        ApiManager.getInstance()
                .createApi(OrderApi.class)
                .orderInfo(mOrderId, null)
                .subscribeOn(Schedulers.io())
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            if (object.optBoolean("success")) {

                                JSONObject fieldJson = object.getJSONObject("field");
                                // shipperinfo arrives as a JSON string inside "field", so it is
                                // parsed a second time to read shippertype.
                                String shippertype = new JSONObject(fieldJson.getString("shipperinfo")).optString("shippertype");

                                String mTradeOrderAmount = null;
                                String mPaymentAmount = null;
                                // "直发" reads orderamount and paymentamount, while "经纪人" and "招标"
                                // read driveramount and paymentdriver, each defaulting to "0". For
                                // any other type the amount stays null, so Double.valueOf below
                                // throws into the catch.
                                if (shippertype.equals("直发")) {
                                    mTradeOrderAmount = fieldJson.optString("orderamount", "0");
                                    mPaymentAmount = fieldJson.optString("paymentamount", "0");
                                }
                                if (shippertype.equals("经纪人") || shippertype.equals("招标")) {
                                    mTradeOrderAmount = fieldJson.optString("driveramount", "0");
                                    mPaymentAmount = fieldJson.optString("paymentdriver", "0");
                                }

                                String mPetrolamount = fieldJson.optString("petrolamount", "0");
                                mTvOrderAmount.setText(String.format("%s元", mTradeOrderAmount));
                                mTvOilAmount.setText(String.format("%s元", mPetrolamount));

                                // Non-numeric amount text throws NumberFormatException, which ends
                                // in the same parse-error toast.
                                double tradeOrderAmount = Double.valueOf(mTradeOrderAmount);
                                double petrolamount = Double.valueOf(mPetrolamount);

                                double c = tradeOrderAmount - petrolamount;
                                // The difference is rounded half-up to two decimals, then trailing
                                // zeros are dropped. For example, 1000.5 - 200 gives "800.5", and
                                // 1000 - 200 gives 800.00, which stripTrailingZeros turns into
                                // 8E+2 and toPlainString prints as "800".
                                String cash = new BigDecimal(c).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();

                                mTvCashMoney.setText(String.format("%s元", cash));
                            } else {
                                ToastUtils.showToast(object.optString("tips"));
                            }
                        } catch (Exception e) {
                            // Covers a missing "field" or "shipperinfo", bad JSON and unparseable
                            // amounts.
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }

                    }
                });
    }
}
