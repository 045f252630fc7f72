/*
 * Checks whether a plate number is known to the server and shows a yes or no result on screen. A
 * search tap reads the plate, calls checkTruckExist off the main thread and parses the reply on
 * the main thread. The outer JSON's field.strcontext holds a second JSON string that carries the
 * status and the result.
 */
package com.mellalor.car.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.net.api.InfoApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 车辆入网验证
 */
public class SearchTruckExistActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_result)
    TextView mTvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searh_truck_exist);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("车辆入网验证");
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_search:
                search();
            break;
        }
    }

    /**
     * Empty input stops with a toast before any request is made; otherwise the plate text is sent
     * exactly as typed.
     */
    private void search(){
        String content = mEtContent.getText().toString();
        if(TextUtils.isEmpty(content)){
            ToastUtils.showToast("请输入车牌号");
            return;
        }
        // Network work runs on the IO scheduler. The callback is observed on the main thread
        // because it sets the result label.
        ApiManager.getInstance().createApi(InfoApi.class).checkTruckExist(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable){
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            if(object.optBoolean("success")){
                                JSONObject filed = object.getJSONObject("field");
                                // strcontext is a JSON document encoded as a string, so it is
                                // parsed again. A missing key throws into the catch below and
                                // shows the parse-error toast.
                                JSONObject obj = new JSONObject(filed.getString("strcontext"));
                                switch (obj.getString("status")) {
                                    case "1001":
                                        String result = obj.getString("result");
                                        // Only "yes" and "no" change the label; any other result
                                        // under status "1001" leaves the previous text in place.
                                        if(result.equals("yes")){
                                            mTvResult.setText("查询结果:车辆存在");
                                        }else if(result.equals("no")){
                                            mTvResult.setText("查询结果:车辆不存在");
                                        }
                                        break;
                                    default:
                                        ToastUtils.showToast("未获取到数据");
                                        break;
                                }
                            }else {
                                // A failed call shows the server's tips message and leaves the
                                // result label unchanged.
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
