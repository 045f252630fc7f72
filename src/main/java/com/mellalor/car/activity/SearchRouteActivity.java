/*
 * Lets the user look up a single vehicle's route by VIN or plate number, behind a two-step payment
 * confirmation. The "type" extra set by start fixes the screen's mode, and that mode decides both
 * the labels and which lookup endpoint search calls. A search tap checks the input, then a
 * pay-password dialog passes a six-character password to search. A successful reply carries a
 * transfer id; a second six-character SMS code dialog hands that id and the code to smsConfirmPay,
 * which opens the map with the returned route JSON. The date pickers only fill the two time
 * labels.
 */
package com.mellalor.car.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.v2.SelectDialog;
import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.net.api.InfoApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.car.widget.PasswordEditText;
import com.mellalor.car.window.InputCodeDialog;
import com.mellalor.car.window.InputPwdDialog;
import com.mellalor.fastlib.widget.ButtonBgUi;
import com.mellalor.fastlib.widget.SimpleTextWatcher;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 单车轨迹查询(车架号)、
 * 单车轨迹查询(车牌号)
 */
public class SearchRouteActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_time1)
    TextView mTvTime1;
    @BindView(R.id.tv_time2)
    TextView mTvTime2;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_search)
    ButtonBgUi mTvSearch;

    /**
     * Query mode read from the "type" extra, either GPS_VIN (1) or GPS_NUM (2). Both the onCreate
     * labels and search's endpoint choice switch on it.
     */
    private int mType;
    private static final int GPS_VIN = 1; //根据vin获取路线
    private static final int GPS_NUM = 2; //根据车牌获取路线

    /**
     * Launches this screen. type should be GPS_VIN or GPS_NUM, since onCreate and search only have
     * cases for those two values.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SearchRouteActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_route);
        ButterKnife.bind(this);
        // A missing extra falls back to 1, the VIN mode. Any other value matches no case and keeps
        // the layout's default texts.
        mType = getIntent().getIntExtra("type", 1);
        switch (mType) {
            case GPS_VIN:
                mTvCenterTitle.setText("单车轨迹查询(车架号)");
                mTvTag.setText("车架号");
                mTvTip.setText("本接口提供指定vin车架号，指定时间段查询车辆历史轨迹数据服务，开始时间和结束时间不能超过24小时。");
                break;
            case GPS_NUM:
                mTvCenterTitle.setText("单车轨迹查询(车牌号)");
                // Only plate mode overrides the input hint; VIN mode keeps the hint from the
                // layout.
                mEtContent.setHint("请输入车牌号");
                mTvTag.setText("车牌号");
                mTvTip.setText("本接口提供指定车牌号，指定时间段查询车辆历史轨迹数据服务，开始时间和结束时间不能超过24小时。");
                break;
        }
    }

    /**
     * One handler serves all four views, wired by the generated binding class; the view id decides
     * the action.
     */
    @OnClick({R.id.iv_back, R.id.tv_time1, R.id.tv_time2, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_search:
                // The pay dialog opens only for non-empty input. search re-reads and rechecks the
                // field when the password arrives.
                if(TextUtils.isEmpty(mEtContent.getText().toString())){
                    ToastUtils.showToast("请输入信息");
                    return;
                }
                // The dialog can't be dismissed by touching outside it, shows a fixed fee label
                // and has no close callback.
                InputPwdDialog inputPwdDialog = new InputPwdDialog(this).builder().setCanceledOnTouchOutside(false)
                        .setCloseListener(null).setTitle("请输入支付密码").setDesc("用户支付费用").setMoney("¥1");
                PasswordEditText editText = inputPwdDialog.getEditText();
                // The watcher acts as soon as the text is exactly six characters long. For
                // example, typing the sixth digit dismisses the dialog and sends that
                // six-character string as the payment password; shorter input does nothing.
                editText.addTextChangedListener(new SimpleTextWatcher(){
                    @Override
                    public void afterTextChanged(Editable editable) {
                        super.afterTextChanged(editable);
                        String pwd = editText.getText().toString();
                        if (!TextUtils.isEmpty(pwd) && pwd.length() == 6) {
                            inputPwdDialog.dissmiss();
                            search(pwd);
                        }
                    }
                });
                inputPwdDialog.show();
                break;
            case R.id.tv_time1:
                chooseDate(1);
                break;
            case R.id.tv_time2:
                chooseDate(2);
                break;
        }
    }

    /**
     * First payment step. It sends the entered VIN or plate plus the pay password to the endpoint
     * chosen by mType, then handles the JSON reply on the main thread.
     */
    private void search(String payPassword){
        String content = mEtContent.getText().toString();
        if(TextUtils.isEmpty(content)){
            ToastUtils.showToast("请输入信息");
            return;
        }
        // Content is re-read from the field at call time, so whatever the field holds when the
        // password completes is what gets sent.
        InfoApi infoApi = ApiManager.getInstance().createApi(InfoApi.class);
        Observable<ResponseBody> observable = null;
        switch (mType){
            case GPS_VIN:
                observable = infoApi.searchVinRoute(content, payPassword);
                break;
            case GPS_NUM:
                observable = infoApi.searchNumRoute(content, payPassword);
                break;
        }
        // The request runs on the IO scheduler and the callback on the main thread, because the
        // callback builds dialogs and toasts, which need the UI thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable){
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Any read or JSON error, including a missing "field" object on
                            // success, lands in the catch and shows the parse-error toast.
                            JSONObject object = new JSONObject(responseBody.string());
                            if(object.optBoolean("success")){
                                // transferid identifies this pending payment. The SMS watcher
                                // captures it and passes it with the code to smsConfirmPay.
                                String transid = object.getJSONObject("field").optString("transferid");
                                InputCodeDialog codeDialog = new InputCodeDialog(SearchRouteActivity.this).builder()
                                        .setCanceledOnTouchOutside(false).setCloseListener(null).setTitle("请输入支付短信")
                                        .setDesc("用户支付费用").setMoney("¥1");
                                PasswordEditText editText = codeDialog.getEditText();
                                // Same six-character trigger as the password dialog: the sixth
                                // digit dismisses the dialog and confirms the payment.
                                editText.addTextChangedListener(new SimpleTextWatcher(){
                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                        super.afterTextChanged(editable);
                                        String code = editText.getText().toString();
                                        if (!TextUtils.isEmpty(code) && code.length() == 6) {
                                            codeDialog.dissmiss();
                                            smsConfirmPay(transid, code);
                                        }
                                    }
                                });
                                codeDialog.show();
                            }else {
                                String tips = object.optString("tips");
                                ToastUtils.showToast(tips);
                                // Only a reply whose tips contain the wrong-password message
                                // offers recovery; every other failure stops at the toast.
                                if(tips.contains("支付密码填写错误")){
                                    SelectDialog.show(SearchRouteActivity.this, "温馨提示", "支付密码错误", "忘记密码", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            startActivity(new Intent(SearchRouteActivity.this, SetPayPwdActivity.class));
                                        }
                                    }, "重试", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Retry replays a tap on the search button, so it goes
                                            // through the input check again and opens a fresh
                                            // password dialog.
                                            mTvSearch.performClick();
                                        }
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
     * Second payment step. It sends the transfer id and SMS code; on success the route data
     * arrives as a JSON string inside field.strcontext, so that string is parsed a second time.
     */
    private void smsConfirmPay(String transid, String code) {
        ApiManager.getInstance().createApi(InfoApi.class).confirmSearchPay(transid, code).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            if(object.optBoolean("success")){
                                org.json.JSONObject field = object.getJSONObject("field");
                                JSONObject jsonObject = new JSONObject(field.getString("strcontext"));
                                // Only status "1001" opens the map, passing 2 as the first
                                // argument, the current screen title and the parsed route JSON.
                                // Any other status shows a no-data toast.
                                switch (jsonObject.getString("status")) {
                                    case "1001":
                                        MapActivity.start(SearchRouteActivity.this, 2, mTvCenterTitle.getText().toString(), jsonObject.toString());
                                        break;
                                    default:
                                        ToastUtils.showToast("未获取到数据");
                                        break;
                                }
                            }else {
                                // A failed confirmation shows the server's tips text.
                                ToastUtils.showToast(object.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows a date picker that starts at today. type 1 writes the chosen date to the first time
     * label and type 2 to the second; any other value writes nothing.
     */
    private void chooseDate(int type){
        Calendar cal = Calendar.getInstance();//获取日历
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based
                switch (type){
                    case 1:
                        // The date is written as year-month-day without zero padding. For example,
                        // a picker month index of 2 and a day of 5 give a label ending in "-3-5".
                        mTvTime1.setText(String.format(Locale.CHINA, "%d-%d-%d",year, month + 1, dayOfMonth));
                        break;
                    case 2:
                        mTvTime2.setText(String.format(Locale.CHINA, "%d-%d-%d",year, month + 1, dayOfMonth));
                        break;
                }
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
    }
}
