package com.mellalor.car.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.v2.SelectDialog;
import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.net.api.OrderApi;
import com.mellalor.car.net.api.SourceApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.HelpUtils;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.car.window.AcceptTmsOrderDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Detail screen for one shipment entry. The shipperid passed to start() drives loading the detail,
 * refusing the dispatch and accepting it.
 */
public class TmsGoodDetailActivity extends BaseActivity {

    @BindView(R.id.tv_start_address)
    TextView mTvStartAddress;
    @BindView(R.id.tv_end_address)
    TextView mTvEndAddress;
    @BindView(R.id.tv_good_info)
    TextView mTvGoodInfo;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_car_money)
    TextView mTvCarMoney;
    @BindView(R.id.tv_operation1)
    TextView mTvOperation1;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.tv_operation2)
    TextView mTvOperation2;
    @BindView(R.id.layout_money)
    LinearLayout mLayoutMoney;
    private String mShipperid;
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    private String mMobile;
    private String mRoute;
    private String mExtra;
    private String mAmount;

    /**
     * shipperid is placed under the "shipperid" extra, which initDatas reads back. A null value is
     * passed through as is.
     */
    public static void start(Context context, String shipperid) {
        Intent intent = new Intent(context, TmsGoodDetailActivity.class);
        intent.putExtra("shipperid", shipperid);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tms_good_detail);
        // ButterKnife has to bind before the title is set and initViews runs, since both use the
        // bound fields.
        ButterKnife.bind(this);
        mTvCenterTitle.setText("内部货源");
        initDatas();
        initViews();
        // The detail request runs last, after the views are configured, because its callback
        // writes into them.
        getDetail();
    }

    private void initDatas() {
        mShipperid = getIntent().getStringExtra("shipperid");
    }

    private void initViews() {
        // Shows the money row and both operation buttons. Here operation 1 is the "refuse
        // dispatch" action.
        mLayoutMoney.setVisibility(View.VISIBLE);
        mTvOperation1.setText("拒绝派单");
        mTvOperation1.setEnabled(true);
        mTvOperation2.setVisibility(View.VISIBLE);
        mLine.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_back, R.id.tv_operation1, R.id.tv_operation2, R.id.layout_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_operation1:
                // The refuse request is sent only after the user confirms in the dialog.
                SelectDialog.show(this, "温馨提示", "您是否确定要拒绝派单？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        refuseOrder(mShipperid);
                    }
                });
                break;
            case R.id.tv_operation2:
                showAcceptDialog();
                break;
            case R.id.layout_call:
                // mMobile stays null until the detail response has arrived, so tapping call before
                // that passes null.
                HelpUtils.call(this, mMobile);
                break;
        }
    }

    private void getDetail() {
        ApiManager.getInstance().createApi(SourceApi.class)
                .goodsTMsDetail(mShipperid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject obj = new JSONObject(responseBody.string());
                            // Only a response with success=true fills the fields. Any other
                            // response shows the server's "tips" text and leaves the fields unset.
                            if (obj.optBoolean("success")) {
                                JSONObject field = obj.getJSONObject("field");
                                String startaddress = field.optString("startaddress");
                                String endaddress = field.optString("endaddress");
                                String goodinfo = field.optString("classname") + " " + field.optString("strweight") + "吨/" + field.optString("strvolume") + "方";
                                // optString falls back to "时间不限" only when the key is missing.
                                // Example: starttime "08:00" with no endtime gives "08:00至时间不限".
                                String time = field.optString("starttime", "时间不限") + "至" + field.optString("endtime", "时间不限");
                                // mAmount, mRoute and mExtra are kept so they can be handed to the
                                // accept dialog.
                                mAmount = field.optString("shipperamount", "0");
                                String receiptamount = field.optString("receiptamount", "0");
                                String petrolamount = field.optString("petrolamount", "0");
                                mMobile = field.optString("controllmobile");
                                mRoute = field.optString("scity") + "--" + field.optString("ecity");
                                // Example: petrolamount "200" and receiptamount "50" give "油卡200元
                                // 回单押金50元".
                                mExtra = "油卡" + petrolamount + "元 回单押金" + receiptamount + "元";
                                mTvStartAddress.setText(startaddress);
                                mTvEndAddress.setText(endaddress);
                                mTvGoodInfo.setText(goodinfo);
                                mTvOrderTime.setText(time);
                                mTvMoney.setText(String.format("%s元", mAmount));
                                mTvCarMoney.setText(String.format("%s元", petrolamount));
                            } else {
                                ToastUtils.showToast(obj.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showAcceptDialog() {
        // With no shipperid there is nothing to accept, so the dialog is never shown.
        if (TextUtils.isEmpty(mShipperid)) {
            return;
        }

        AcceptTmsOrderDialog dialog = new AcceptTmsOrderDialog(new AcceptTmsOrderDialog.AfterBuyListener() {
            @Override
            public void after(String orderId) {
                // After a successful accept the app opens the resulting order and closes this
                // screen so it cannot be returned to.
                TmsOrderActivity.start(TmsGoodDetailActivity.this, orderId);
                TmsGoodDetailActivity.this.finish();
            }
        });
        Bundle bundle = new Bundle();
        // The dialog reads its data from these argument keys. route, money and extra are null if
        // the detail request has not succeeded yet.
        bundle.putString("orderId", mShipperid);
        bundle.putString("route", mRoute);
        bundle.putString("money", mAmount);
        bundle.putString("extra", mExtra);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "tmsaccept");
    }

    private void refuseOrder(String shipperid) {
        ApiManager.getInstance().createApi(OrderApi.class)
                .refuseTmsOrder(shipperid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject obj = new JSONObject(responseBody.string());
                            if (obj.optBoolean("success")) {
                                ToastUtils.showToast("操作成功");
                                // After a successful refusal the screen closes. A failure keeps it
                                // open and shows the server's tips.
                                TmsGoodDetailActivity.this.finish();
                            } else {
                                ToastUtils.showToast(obj.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
