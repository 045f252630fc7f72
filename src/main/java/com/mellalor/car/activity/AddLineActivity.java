/*
 * Adds a frequent route, or shows one saved route and lets the user delete it. The screen enters
 * view mode if the intent carries a route bean under "data"; otherwise it is in add mode. In add
 * mode, the two route labels open the city picker, and the returned province, city and district
 * fill the start or end fields. The bottom button either sends those fields to the add endpoint
 * or, after a confirmation dialog, deletes the shown route by its id. Either request closes the
 * screen when the server reports success.
 */
package com.mellalor.car.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.v2.SelectDialog;
import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.net.LineListBean;
import com.mellalor.car.net.api.TeamApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.fastlib.widget.ButtonBgUi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class AddLineActivity extends BaseActivity {

    /**
     * Request codes that let onActivityResult tell whether the picker was opened for the start or
     * the end point.
     */
    private static final int CODE_CHOOSE_START_CITY = 2222;
    private static final int CODE_CHOOSE_END_CITY = 3333;
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.tv_add)
    ButtonBgUi mTvAdd;
    /**
     * Filled only by picker results; addLine requires province and city for both ends, while the
     * district may stay null.
     */
    private String startProvince, startCity, startDistrict;
    private String endProvince, endCity, endDistrict;
    /**
     * The route passed in for view mode, or null in add mode; it decides the button's action.
     */
    private LineListBean.ResultBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_line);
        ButterKnife.bind(this);
        // A missing extra gives null here and selects add mode.
        mBean = (LineListBean.ResultBean) getIntent().getSerializableExtra("data");
        if (mBean != null) {
            mTvCenterTitle.setText("常运路线信息");
            // Removes the labels' compound drawables in view mode, and the labels are then
            // disabled so the picker cannot open.
            mTv1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            mTv2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            mTvAdd.setText("删除常运路线");
            mTv1.setEnabled(false);
            mTv2.setEnabled(false);
            mTv1.setText(mBean.getStartcity());
            mTv2.setText(mBean.getEndcity());
        } else {
            mTvCenterTitle.setText("添加常运路线");
        }

    }

    @OnClick({R.id.iv_back, R.id.tv1, R.id.tv2, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv1:
                // Both labels open the same picker with onlyCity set to false; only the request
                // code tells the two results apart.
                startActivityForResult(new Intent(this, ChooseCityActivity.class).putExtra("onlyCity", false), CODE_CHOOSE_START_CITY);
                break;
            case R.id.tv2:
                startActivityForResult(new Intent(this, ChooseCityActivity.class).putExtra("onlyCity", false), CODE_CHOOSE_END_CITY);
                break;
            case R.id.tv_add:
                if (mBean != null) {
                    SelectDialog.show(this, "温馨提示", "确定要删除吗?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            delLine(mBean.getLineid());
                        }
                    });
                } else {
                    addLine();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored, leaving the earlier choice in
        // place.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            switch (requestCode) {
                case CODE_CHOOSE_START_CITY:
                    startProvince = data.getStringExtra("province");
                    startCity = data.getStringExtra("city");
                    startDistrict = data.getStringExtra("district");
                    // The label shows province, city and district joined with no separator.
                    mTv1.setText(String.format("%s%s%s", startProvince, startCity, startDistrict));
                    break;
                case CODE_CHOOSE_END_CITY:
                    endProvince = data.getStringExtra("province");
                    endCity = data.getStringExtra("city");
                    endDistrict = data.getStringExtra("district");
                    mTv2.setText(String.format("%s%s%s", endProvince, endCity, endDistrict));
                    break;
            }
        }
    }

    private void addLine() {
        // The start point is checked before the end point, so the user is told about the first
        // missing one.
        if (TextUtils.isEmpty(startProvince) || TextUtils.isEmpty(startCity)) {
            ToastUtils.showToast("请选择起始地");
            return;
        }
        if (TextUtils.isEmpty(endProvince) || TextUtils.isEmpty(endCity)) {
            ToastUtils.showToast("请选择目的地");
            return;
        }
        // The route type is a fixed string, and the last two arguments are passed as null.
        ApiManager.getInstance().createApi(TeamApi.class).addLine("配货路线", startProvince, startCity, startDistrict,
                endProvince, endCity, endDistrict, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // On success the screen closes; otherwise the server's tips text is
                            // shown and the user stays to try again.
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast("添加成功");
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
     * Deletes the route by its id; it is reached only from the confirmation dialog in view mode.
     */
    private void delLine(String lineId) {
        ApiManager.getInstance().createApi(TeamApi.class).delLine(lineId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // On success a fixed message is shown and the screen closes; on
                            // failure the server's tips text is shown instead.
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast("删除成功");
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
