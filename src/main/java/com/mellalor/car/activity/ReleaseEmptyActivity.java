/*
 * Collects a start city, a destination city, a departure date and a weight from the screen and
 * posts them as an empty-vehicle listing. Taps are routed through onClick: the two city rows open
 * ChooseCityActivity for a result under different request codes, the date row opens a date picker,
 * and the submit view sends the request. onActivityResult and the date listener fill
 * mChooseStartAddress, mChooseEndAddress and mChooseTime, and submit checks these before calling
 * the releaseEmpty endpoint. The activity closes itself only when the server reports success.
 */
package com.mellalor.car.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.net.api.CommonApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ReleaseEmptyActivity extends BaseActivity {
    /**
     * These request codes let onActivityResult tell whether a city pick belongs to the start row
     * or the destination row, so the two values must differ.
     */
    private static final int CODE_CHOOSE_START_CITY = 2222;
    private static final int CODE_CHOOSE_END_CITY = 3333;

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.et_weight)
    EditText mEtWeight;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;

    /**
     * These values are sent to the server. Each stays null until the user picks it, and submit
     * treats null as empty. The labels show the same values with a prefix added.
     */
    String mChooseStartAddress;
    String mChooseEndAddress;
    String mChooseTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_empty);
        ButterKnife.bind(this);

        mTvCenterTitle.setText("发布空车");
        mTvRightTitle.setText("空车记录");
    }

    /**
     * One handler serves every bound view. The switch on the view id picks the action, and an id
     * not listed does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_right_title, R.id.tv_start, R.id.tv_end, R.id.tv_date, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_right_title:
                startActivity(new Intent(this, EmptyHistoryActivity.class));
                break;
            case R.id.tv_start:
                // Both city rows launch the same picker with onlyCity set, so only the request
                // code tells the two results apart.
                startActivityForResult(new Intent(this, ChooseCityActivity.class).putExtra("onlyCity", true), CODE_CHOOSE_START_CITY);
                break;
            case R.id.tv_end:
                startActivityForResult(new Intent(this, ChooseCityActivity.class).putExtra("onlyCity", true), CODE_CHOOSE_END_CITY);
                break;
            case R.id.tv_date:
                chooseDate();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing Intent leaves the earlier choice and its label as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case CODE_CHOOSE_START_CITY:
                        String startProvince = data.getStringExtra("province");
                        String startCity = data.getStringExtra("city");
                        // Province and city are joined with no separator to form the request
                        // value. A missing extra would be formatted as the text null.
                        mChooseStartAddress = String.format("%s%s", startProvince, startCity);
                        mTvStart.setText(String.format("起始地 : %s%s", startProvince, startCity));
                        break;
                    case CODE_CHOOSE_END_CITY:
                        String endProvince = data.getStringExtra("province");
                        String endCity = data.getStringExtra("city");
                        mChooseEndAddress = String.format("%s%s", endProvince, endCity);
                        mTvEnd.setText(String.format("目的地 : %s%s", endProvince, endCity));
                        break;
                }
            }
        }
    }

    private void chooseDate() {
        // The picker opens on the current date, taken from the device's default calendar.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months are zero-based, so one is added. No zero padding is applied,
                // so month index 2 and day 5 give year-3-5.
                String date = year + "-" + (month + 1) + "-" + day;
                mTvDate.setText(String.format("发车日期 : %s", date));
                mChooseTime = date;
            }
        }, year, month, day).show();
    }

    private void submit() {
        // The checks run in a fixed order and only the first missing value is reported. The weight
        // is sent as typed, with no numeric check.
        String weightStr = mEtWeight.getText().toString();
        if (TextUtils.isEmpty(mChooseStartAddress)) {
            ToastUtils.showToast("请选择起始地");
        } else if (TextUtils.isEmpty(mChooseEndAddress)) {
            ToastUtils.showToast("请选择目的地");
        } else if (TextUtils.isEmpty(mChooseTime)) {
            ToastUtils.showToast("请选择发车日期");
        } else if (TextUtils.isEmpty(weightStr)) {
            // The weight field's hint is reused as the prompt, so this message follows the layout
            // text.
            ToastUtils.showToast(mEtWeight.getHint().toString());
        } else {
            // The request runs on the IO scheduler and its result arrives on the main thread, so
            // the toast and finish can touch the UI.
            ApiManager.getInstance().createApi(CommonApi.class)
                    .releaseEmpty(mChooseStartAddress, mChooseEndAddress, weightStr, mChooseTime)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // Any failure while reading or parsing the body, including a JSON
                                // error, lands in the catch and shows the parse error message.
                                JSONObject jsonObject = new JSONObject(responseBody.string());
                                // optBoolean yields false when success is absent. Such replies
                                // show the server's tips text, which is empty if missing, and keep
                                // the screen open.
                                if (jsonObject.optBoolean("success")) {
                                    ToastUtils.showToast("发布成功");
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
}
