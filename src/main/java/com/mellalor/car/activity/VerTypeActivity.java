/*
 * Menu of verification kinds. Tapping the personal or vehicle entry fetches that kind's current
 * record. A record with any state other than rejected opens VerStateActivity with the record as
 * json, while a non-success reply or a rejected record (isexamine "100") opens the matching form
 * to fill in again. The combined entry layout_ver2 opens DriverVerActivity directly without a
 * check.
 */
package com.mellalor.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

import org.json.JSONObject;

public class VerTypeActivity extends BaseActivity {


    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_type);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("实名认证");
        // 信息认证: the driver and vehicle details in one form, which fetches its own record and state
        findViewById(R.id.layout_ver2).setOnClickListener(v -> startActivity(new Intent(this, DriverVerActivity.class)));
    }

    @OnClick({R.id.iv_back, R.id.layout_ver0, R.id.layout_ver1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.layout_ver0:
                // These type numbers match VerStateActivity's: 1 driver, 2 vehicle. Type 3 is
                // handled below, but no view here passes it.
                getInfo(1);
                break;
            case R.id.layout_ver1:
                getInfo(2);
                break;
        }
    }

    private void getInfo(int type) {
        UserApi userApi = ApiManager.getInstance().createApi(UserApi.class);
        Observable<ResponseBody> observable;
        switch (type) {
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
                throw new IllegalStateException("Unexpected value: " + type);
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(@NonNull ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            // Any isexamine other than "100", including an empty value, is shown
                            // as a state. Any non-success reply sends the user to the form.
                            if (object.optBoolean("success")) {
                                JSONObject field = object.getJSONObject("field");
                                String isexamine = field.optString("isexamine");
                                if(isexamine.equals("100")){
                                    goVerActivity(type);
                                }else {
                                    // The field object is serialised and passed on, so
                                    // VerStateActivity renders it without another request.
                                    VerStateActivity.start(VerTypeActivity.this,type, field.toString());
                                }
                            } else {
                                goVerActivity(type);
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Opens the form for the given kind; types other than 1 to 3 open nothing.
     */
    private void goVerActivity(int type) {
        switch (type) {
            case 1:
                DriverInfoVerActivity.start(this,1);
                break;
            case 2:
                CarVerActivity.start(this,1);
                break;
            case 3:
                startActivity(new Intent(this, TeamVerActivity.class));
                break;
        }
    }
}
