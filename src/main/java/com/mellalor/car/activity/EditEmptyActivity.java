/*
 * Lets the user edit an existing route record (start city, end city, departure date and weight)
 * and send the change to the server. The starting Intent carries the record, and initData copies
 * its car id, cities, date and weight into fields and onto the screen. Clicks open a city picker
 * for either end, whose result arrives in onActivityResult, a date dialog, or the history screen,
 * and each choice overwrites the matching field. submit checks those fields, posts them through
 * CommonApi.changeEmpty, and on a success flag returns RESULT_OK to the caller and closes.
 */
package com.mellalor.car.activity;

import android.app.DatePickerDialog;
import android.content.Context;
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
import com.mellalor.car.bean.net.EmptyListBean;
import com.mellalor.car.net.api.CommonApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class EditEmptyActivity extends BaseActivity {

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

    /**
     * Request codes that tell onActivityResult which end of the route a returned city belongs to;
     * they only need to differ from each other.
     */
    private static final int CODE_CHOOSE_START_CITY = 2222;
    private static final int CODE_CHOOSE_END_CITY = 3333;

    /**
     * The values that submit sends: seeded from the record in initData, then replaced by picker or
     * dialog choices; mCarID is not changed after initData.
     */
    String mChooseStartAddress;
    String mChooseEndAddress;
    String mChooseTime;
    String mCarID;

    /**
     * Only builds the Intent, putting the record under the "data" key that initData reads back;
     * submit reports success only through setResult, so a caller that needs it must start this for
     * a result.
     */
    public static Intent start(Context context, EmptyListBean.ResultBean data) {
        Intent starter = new Intent(context, EditEmptyActivity.class);
        starter.putExtra("data", data);
        return starter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_empty);
        // Binding must follow setContentView so that the bound ids exist in the window.
        ButterKnife.bind(this);
        mTvCenterTitle.setText("修改记录");

        initData();
    }

    private void initData() {
        // Expects an Intent built by start; without the "data" extra the cast yields null and the
        // next line throws.
        EmptyListBean.ResultBean data = (EmptyListBean.ResultBean) getIntent().getSerializableExtra("data");
        mCarID = data.getCarid();
        mChooseStartAddress = data.getStartcity();
        mTvStart.setText(String.format("起始地 : %s", mChooseStartAddress));

        mChooseEndAddress = data.getEndcity();
        mTvEnd.setText(String.format("目的地 : %s", mChooseEndAddress));

        mChooseTime = data.getSenddate();
        mTvDate.setText(String.format("发车日期 : %s", mChooseTime));
        // The weight goes into the editable box, so submit sends whatever the user has typed there
        // rather than the record's original value.
        mEtWeight.setText(data.getSvehicleweight());
    }

    /**
     * One handler serves all six ids and dispatches on the view's id; both city pickers open the
     * same screen with "onlyCity" set and differ only in their request code.
     */
    @OnClick({R.id.iv_back, R.id.tv_date, R.id.tv_end, R.id.tv_start, R.id.tv_submit, R.id.tv_right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_date:
                chooseDate();
                break;
            case R.id.tv_end:
                startActivityForResult(new Intent(this, ChooseCityActivity.class)
                        .putExtra("onlyCity", true), CODE_CHOOSE_END_CITY);
                break;
            case R.id.tv_right_title:
                startActivity(new Intent(this, EmptyHistoryActivity.class));
                break;
            case R.id.tv_start:
                startActivityForResult(new Intent(this, ChooseCityActivity.class)
                        .putExtra("onlyCity", true), CODE_CHOOSE_START_CITY);
                break;
            case R.id.tv_submit:
                submit();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result with no Intent leaves the previous address and text
        // unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case CODE_CHOOSE_START_CITY:
                String province = data.getStringExtra("province");
                String city = data.getStringExtra("city");

                // Province and city are joined with no separator, so province P and city C give
                // "PC"; a missing extra becomes the text "null" through %s.
                mChooseStartAddress = String.format("%s%s", province, city);
                mTvStart.setText(String.format("起始地 : %s%s", province, city));
                break;
            case CODE_CHOOSE_END_CITY:
                String endProvince = data.getStringExtra("province");
                String endCity = data.getStringExtra("city");
                mChooseEndAddress = String.format("%s%s", endProvince, endCity);
                mTvEnd.setText(String.format("目的地 : %s%s", endProvince, endCity));
                break;
        }
    }

    private void chooseDate() {
        // The dialog opens on today's date.
        Calendar calendar = Calendar.getInstance();//获取系统的日期
        int year = calendar.get(Calendar.YEAR);//年
        int month = calendar.get(Calendar.MONTH);//月
        int day = calendar.get(Calendar.DAY_OF_MONTH);//日

        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence the +1, and nothing is zero-padded, so
                // the third month, fifth day gives year-3-5; this exact text is what submit sends.
                String data = year + "-" + (month + 1) + "-" + dayOfMonth;
                mTvDate.setText(String.format("发车日期 : %s", data));
                mChooseTime = data;
            }
        }, year, month, day);
        dialog.show();
    }

    private void submit() {
        // The checks run in this order and stop at the first empty value; the weight check shows
        // the field's hint text as its message.
        String weight = mEtWeight.getText().toString();
        if (TextUtils.isEmpty(mChooseStartAddress)) {
            ToastUtils.showToast("请选择起始地");
            return;
        }
        if (TextUtils.isEmpty(mChooseEndAddress)) {
            ToastUtils.showToast("请选择目的地");
            return;
        }
        if (TextUtils.isEmpty(mChooseTime)) {
            ToastUtils.showToast("请选择发车日期");
            return;
        }
        if (TextUtils.isEmpty(weight)) {
            ToastUtils.showToast(mEtWeight.getHint().toString());
            return;
        }

        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the toast, setResult and finish below run on the UI thread; the observer is given the
        // loading dialog and the activity's compositeDisposable.
        ApiManager.getInstance().createApi(CommonApi.class).changeEmpty(mCarID, mChooseStartAddress, mChooseEndAddress, weight, mChooseTime)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // optBoolean gives false when "success" is absent, so such a reply
                            // counts as a failure and shows "tips", which optString gives as empty
                            // text when it too is absent.
                            boolean success = jsonObject.optBoolean("success");
                            if (success) {
                                ToastUtils.showToast("修改成功");
                                // setResult must come before finish so that the caller receives
                                // RESULT_OK.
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
}
