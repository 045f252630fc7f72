/*
 * Builds a list of child orders for one parent order and submits them as XML. The parent order
 * comes from the "orderId" extra that start sets. Each row is a DivideItemModel. The list footer
 * adds a blank row. A row's buttons delete it, set its weight or amount through an input dialog,
 * or open TeamCarsActivity or TeamDriversActivity for a result. mCurrentPosition records which row
 * opened a picker, and onActivityResult copies the returned extras into that row. Submit turns
 * every row into XML with PullXmlUtils, posts it with the order id, and closes the screen once the
 * server reports success.
 */
package com.mellalor.car.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.v2.InputDialog;
import com.mellalor.car.R;
import com.mellalor.car.adapter.DivideOrderAdpater;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.model.DivideItemModel;
import com.mellalor.car.net.api.OrderApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.PullXmlUtils;
import com.mellalor.car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class DivideOrderActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    DivideOrderAdpater mAdapter;

    /**
     * Index of the row that last opened a car or driver picker. It stays -1 until a picker is
     * opened, and onActivityResult ignores results while it is -1.
     */
    private int mCurrentPosition = -1;

    /**
     * Request codes that let onActivityResult tell a driver pick from a car pick.
     */
    private static final int CODE_CHOOSE_DIRVER = 1111;
    private static final int CODE_CHOOSE_CAR = 2222;

    /**
     * Stores the parent order id under "orderId", which submit reads when it posts. If the extra
     * is missing, submit sends null.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, DivideOrderActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_divide_order);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("订单分配");
        initRv();
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DivideOrderAdpater();
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.layout_choose_car:
                        Intent intent = new Intent(DivideOrderActivity.this, TeamCarsActivity.class);
                        intent.putExtra("type", 2);
                        startActivityForResult(intent, CODE_CHOOSE_CAR);
                        // The row is remembered right after the launch call. The result only comes
                        // back later through onActivityResult on the main thread, so the index is
                        // already set by then.
                        mCurrentPosition = position;
                        break;
                    case R.id.layout_choose_driver:
                        Intent intent1 = new Intent(DivideOrderActivity.this, TeamDriversActivity.class);
                        intent1.putExtra("type", 2);
                        startActivityForResult(intent1, CODE_CHOOSE_DIRVER);
                        mCurrentPosition = position;
                        break;
                    case R.id.tv_del:
                        mAdapter.remove(position);
                        break;
                    case R.id.tv_weight:
                        InputDialog.show(DivideOrderActivity.this, "温馨提示", "请输入分配的重量（吨）", new InputDialogOkButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog, String inputText) {
                                // Empty input leaves the dialog open and the row unchanged. Any
                                // other text is stored exactly as typed, with no number parsing:
                                // "12.5" becomes the row's strweight.
                                if (!TextUtils.isEmpty(inputText)) {
                                    DivideItemModel divideItemModel = mAdapter.getData().get(position);
                                    divideItemModel.setStrweight(inputText);
                                    mAdapter.notifyItemChanged(position);
                                    dialog.dismiss();
                                }
                            }
                        }).setInputInfo(new InputInfo().setMAX_LENGTH(10).setInputType(8192));
                        break;
                    case R.id.tv_money:
                        InputDialog.show(DivideOrderActivity.this, "温馨提示", "请输入分配的金额（元）", new InputDialogOkButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog, String inputText) {
                                if (!TextUtils.isEmpty(inputText)) {
                                    // Unlike the weight dialog, this one is dismissed before the
                                    // row is updated. The row ends up the same either way, and
                                    // empty input again keeps the dialog open.
                                    dialog.dismiss();
                                    DivideItemModel divideItemModel = mAdapter.getData().get(position);
                                    divideItemModel.setOrderamount(inputText);
                                    mAdapter.notifyItemChanged(position);

                                }
                            }
                        }).setInputInfo(new InputInfo().setMAX_LENGTH(10).setInputType(8192));
                        break;
                }
            }
        });
        // The footer is inflated against mRv without being attached to it, so its layout params
        // fit the list. Each tap on it appends one empty DivideItemModel row.
        View view = LayoutInflater.from(this).inflate(R.layout.footer_add_divide, mRv, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.addData(new DivideItemModel());
            }
        });
        mAdapter.addFooterView(view);
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_submit:
                List<DivideItemModel> data = mAdapter.getData();
                // An empty list stops here with a toast, so submit is only reached with at least
                // one row.
                if (data.size() == 0) {
                    ToastUtils.showToast("请添加车辆和司机");
                    return;
                }
                // send the child order XML without its declaration line
                submit(PullXmlUtils.makeChildOrderXml(data).replace("<?xml version='1.0' encoding='UTF-8' standalone='yes' ?>", ""));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass. A cancelled picker, a missing intent, or no remembered row
        // leaves the list untouched.
        if (resultCode == RESULT_OK && null != data && mCurrentPosition != -1) {
            // The row is found by the remembered index, so the result lands on the row whose
            // button opened the picker.
            DivideItemModel divideItemModel = mAdapter.getData().get(mCurrentPosition);
            switch (requestCode) {
                case CODE_CHOOSE_DIRVER:
                    // A driver pick fills driverId, driverThumb and driverName. Any extra the
                    // picker did not send becomes null on the row.
                    String driverId = data.getStringExtra("driverId");
                    String driverThumb = data.getStringExtra("driverThumb");
                    String driverName = data.getStringExtra("driverName");
                    divideItemModel.setDriverId(driverId);
                    divideItemModel.setDriverThumb(driverThumb);
                    divideItemModel.setDriverName(driverName);
                    mAdapter.notifyItemChanged(mCurrentPosition);
                    break;
                case CODE_CHOOSE_CAR:
                    // A car pick copies the five vehicle extras into the row. The row's driver
                    // fields keep their values.
                    String vehicleId = data.getStringExtra("vehicleId");
                    String vehicleNum = data.getStringExtra("vehicleNum");
                    String vehicleMode = data.getStringExtra("vehicleMode");
                    String vehicleLength = data.getStringExtra("vehicleLength");
                    String vehicleWeight = data.getStringExtra("vehicleWeight");
                    divideItemModel.setVehicleId(vehicleId);
                    divideItemModel.setVehicleNum(vehicleNum);
                    divideItemModel.setVehicleMode(vehicleMode);
                    divideItemModel.setVehicleLength(vehicleLength);
                    divideItemModel.setVehicleWeight(vehicleWeight);
                    mAdapter.notifyItemChanged(mCurrentPosition);
                    break;
            }
        }
    }

    /**
     * Posts the parent order id together with the XML. On "success" the screen shows a toast and
     * finishes. Otherwise it shows the "tips" text. A reply that is not JSON shows parse_error,
     * and the screen stays open in both failure cases.
     */
    private void submit(String xml) {
        ApiManager.getInstance()
                .createApi(OrderApi.class)
                .divideChildOrder(getIntent().getStringExtra("orderId"), xml)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast("订单分配成功");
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
}
