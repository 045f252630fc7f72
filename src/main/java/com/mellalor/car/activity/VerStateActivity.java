/*
 * Shows the review state of one verification kind, chosen by the int type extra: 1 personal, 2
 * vehicle, 3 fleet, matching the titles set in onCreate. The record comes either from a json extra
 * passed by the caller or, when that is empty, from the matching UserApi info call. Both paths end
 * in setInfo, which maps the isexamine value to an icon and a label.
 */
package com.mellalor.car.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.net.api.UserApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class VerStateActivity extends BaseActivity {


    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_state)
    TextView mTvState;
    private int mType;

    /**
     * Starts the screen without a record, so it fetches one itself.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, VerStateActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Starts the screen with an already fetched record as a JSON string, which skips the network
     * call.
     */
    public static void start(Context context, int type, String json) {
        Intent intent = new Intent(context, VerStateActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("json",json);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_state);
        ButterKnife.bind(this);
        // A missing type extra defaults to 1, the personal kind. A type outside 1 to 3 leaves the
        // title unset and makes getInfo throw IllegalStateException when no json was given.
        mType = getIntent().getIntExtra("type", 1);
        switch (mType) {
            case 2:
                mTvCenterTitle.setText("车辆认证");
                break;
            case 3:
                mTvCenterTitle.setText("车队认证");
                break;
            case 1:
                mTvCenterTitle.setText("个人认证");
                break;
        }
        String json = getIntent().getStringExtra("json");
        // An empty or absent json extra triggers the fetch. Malformed json is only logged, which
        // leaves the state view as the layout defines it.
        if(TextUtils.isEmpty(json)){
            getInfo();
        }else {
            try {
                setInfo(new JSONObject(json));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        onBackPressed();
    }

    private void getInfo() {
        UserApi userApi = ApiManager.getInstance().createApi(UserApi.class);
        Observable<ResponseBody> observable;
        // Chooses the endpoint by mType, using the same mapping as the title.
        switch (mType) {
            case 1:
                observable = userApi.getDriverInfo();
                break;
            case 2:
                observable = userApi.getCarInfo();
                break;
            case 3:
                observable = userApi.getTeamInfo();
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + mType);
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(@NonNull ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            if (object.optBoolean("success")) {
                                // getJSONObject throws when field is missing; the catch below then
                                // shows parse_error.
                                JSONObject field = object.getJSONObject("field");
                                setInfo(field);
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

    private void setInfo(JSONObject field) {
        // A missing isexamine gives an empty string, and unlisted values leave the view unchanged.
        // For example, "1" shows 审核中 (under review), "100" shows 已驳回 (rejected) with the same
        // ic_state_ing icon, and "255" shows 已通过 (approved) with ic_state_gou.
        String state = field.optString("isexamine");
        switch (state) {
            case "1":
                mTvState.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_state_ing, 0, 0);
                mTvState.setText("审核中");
                break;
            case "100":
                mTvState.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_state_ing, 0, 0);
                mTvState.setText("已驳回");
                break;
            case "255":
                mTvState.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_state_gou, 0, 0);
                mTvState.setText("已通过");
                break;
        }
    }
}
