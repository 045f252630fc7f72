/*
 * Lets the user rate the other party of an order, or view a rating already given, depending on the
 * "type" extra. In both modes onCreate first loads that party's photo and name through
 * getOtherInfo. With type 1 the form is editable, and the save button runs evaluate. evaluate
 * checks that a rating and at least one tag are chosen, then submits the stars, the tag labels
 * joined by getTags and the remark. Any other type disables the controls and calls getInfo, which
 * fills in the saved stars, tags and remark and then reveals the form.
 */
package com.mellalor.car.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.base.GlideApp;
import com.mellalor.car.net.api.OrderApi;
import com.mellalor.car.net.api.UserApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.Constant;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.fastlib.widget.ButtonBgUi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class EvaluateDriverActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;
    @BindViews({R.id.cb1, R.id.cb2, R.id.cb3, R.id.cb4, R.id.cb5, R.id.cb6,
            R.id.cb7, R.id.cb8, R.id.cb9, R.id.cb10, R.id.cb11, R.id.cb12})
    CheckBox[] mCheckBoxs;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.layout_success)
    RelativeLayout mLayoutSuccess;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_save)
    ButtonBgUi mTvSave;
    @BindView(R.id.container)
    FrameLayout mContainer;
    /**
     * Mode read from the "type" extra: 1 means a new evaluation, and any other value means viewing
     * a saved one.
     */
    private int mType;

    /**
     * Puts the mode and the order and user ids into the intent and starts the screen from the
     * given context. onCreate and the save button read these extras back.
     */
    public static void start(int type, Context context, String orderId, String userId) {
        Intent intent = new Intent(context, EvaluateDriverActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("orderId", orderId);
        intent.putExtra("userId", userId);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_driver);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("评价货主");
        getOtherInfo(getIntent().getStringExtra("userId"));
        // A missing "type" extra falls back to 1, the editable mode.
        mType = getIntent().getIntExtra("type", 1);
        if (mType == 1) {
            mTvTip.setText("请给此次发货的货主打分吧");
            mTvSave.setVisibility(View.VISIBLE);
        } else {
            // The form stays INVISIBLE, keeping its space, until getInfo succeeds and shows it.
            // getInfo also overwrites the remark text set here.
            mContainer.setVisibility(View.INVISIBLE);
            mEtRemark.setEnabled(false);
            mEtRemark.setText("您未添加评价内容");
            mTvTip.setText("感谢您的评价");
            mTvSave.setVisibility(View.GONE);
            mRatingBar.setIsIndicator(true);

            for (CheckBox mCheckBox : mCheckBoxs) {
                mCheckBox.setEnabled(false);
            }
            getInfo(getIntent().getStringExtra("orderId"), getIntent().getStringExtra("userId"));
        }

    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                // The ids come from the launching intent again, the same ones passed to start.
                evaluate(getIntent().getStringExtra("orderId"), getIntent().getStringExtra("userId"));
                break;
        }
    }

    private void getOtherInfo(String userId) {
        ApiManager.getInstance().createApi(UserApi.class).getOtherInfo(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    if (jsonObject.optBoolean("success")) {
                        // getJSONObject throws if "info" is missing, which ends in the parse-error
                        // message rather than an empty header.
                        JSONObject info = jsonObject.getJSONObject("info");
                        String userthumb = info.optString("userthumb");
                        String holdername = info.optString("holdername");
                        // The photo path passes through Constant.fillThumbPath and is cropped to a
                        // circle. The default user picture shows until the photo loads.
                        GlideApp.with(EvaluateDriverActivity.this).load(Constant.fillThumbPath(userthumb)).circleCrop().placeholder(R.drawable.ic_default_user_photo).into(mIv);
                        mTvName.setText(holdername);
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

    private void evaluate(String orderId, String userId) {
        float rating = mRatingBar.getRating();
        String tags = getTags();
        String content = mEtRemark.getText().toString().trim();
        // An untouched bar reads 0, so the submit stops here before any request is made.
        if (rating == 0) {
            ToastUtils.showToast("请滑动评分条评分");
            return;
        }
        Logger.e(tags);
        // getTags returns an empty string when no box is checked, and that is rejected here.
        if (TextUtils.isEmpty(tags)) {
            ToastUtils.showToast("请选择至少一个标签");
            return;
        }
        // The rating is sent as text from the float, so 4 stars become "4.0". The tags go as one
        // comma-separated string.
        ApiManager.getInstance().createApi(OrderApi.class).submitEvaluate(orderId, userId, String.valueOf(rating), tags, content)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    if (jsonObject.optBoolean("success")) {
                        ToastUtils.showToast("评价成功");
                        // On success only the success layer is shown; the form values stay as they
                        // were.
                        mLayoutSuccess.setVisibility(View.VISIBLE);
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
     * Collects the labels of checked boxes in cb1-to-cb12 order and joins them with commas. For
     * example, boxes 2 and 5 checked with labels "A" and "B" give "A,B", and no checked box gives
     * "".
     */
    private String getTags() {
        List<String> list = new ArrayList<>();
        for (CheckBox mCheckBox : mCheckBoxs) {
            if (mCheckBox.isChecked()) {
                list.add(mCheckBox.getText().toString());
            }
        }

        return TextUtils.join(",", list);
    }

    public void getInfo(String orderId, String userId) {
        ApiManager.getInstance().createApi(OrderApi.class).getEvaluateInfo(orderId, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    if (jsonObject.optBoolean("success")) {
                        // The saved evaluation sits under "field". If that key is absent, the call
                        // throws and the parse-error message is shown.
                        JSONObject info = jsonObject.getJSONObject("field");

                        // The maximum is set to 5 before the rating is applied, and a missing
                        // starnumber shows 0 stars.
                        mRatingBar.setMax(5);
                        mRatingBar.setRating((float) info.optDouble("starnumber", 0));
                        String tags = info.optString("strtags");
                        // The appended comma makes an empty tag string split into no items instead
                        // of one empty item, so no box can match it. "A,B" becomes "A,B," and
                        // splits into "A" and "B".
                        String[] split = (tags+",").split(",");
                        // All boxes are hidden first so that only the saved tags appear
                        // afterwards.
                        for (CheckBox mCheckBox : mCheckBoxs) {
                            mCheckBox.setVisibility(View.GONE);
                        }
                        for (String s : split) {
                            for (CheckBox mCheckBox : mCheckBoxs) {
                                // Tags match by exact label text. The first matching box is ticked
                                // and shown, and a tag with no matching box is skipped.
                                if (s.equals(mCheckBox.getText().toString())) {
                                    mCheckBox.setChecked(true);
                                    mCheckBox.setVisibility(View.VISIBLE);
                                    break;
                                }
                            }
                        }
                        mEtRemark.setText(info.optString("strcontext"));
                        // The form is revealed only after all of it has been filled.
                        mContainer.setVisibility(View.VISIBLE);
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
