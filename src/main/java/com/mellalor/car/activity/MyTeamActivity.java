/*
 * Shows a team summary: picture, name, and order, member and car counts loaded from the team-info
 * endpoint. Data is fetched again on every resume and on each pull-to-refresh, and both paths go
 * through getInfo, which parses the JSON response on the main thread and fills the views. The
 * stored user-model string decides whether the member and car rows act as links to detail screens
 * and whether the line row is shown. Taps on the back button and the rows are dispatched by id in
 * onClick. The refresh layout and the inherited compositeDisposable are handed to the network
 * observer for each request.
 */
package com.mellalor.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.base.GlideApp;
import com.mellalor.car.net.api.UserApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.Constant;
import com.mellalor.car.utils.SPUtils;
import com.mellalor.car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MyTeamActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.layout_pic)
    RelativeLayout mLayoutPic;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_order_count)
    TextView mTvOrderCount;
    @BindView(R.id.tv_member_count)
    TextView mTvMemberCount;
    @BindView(R.id.tv_car_count)
    TextView mTvCarCount;
    @BindView(R.id.layout_member)
    RelativeLayout mLayoutMember;
    @BindView(R.id.layout_car)
    RelativeLayout mLayoutCar;
    @BindView(R.id.layout_line)
    RelativeLayout mLayoutLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        // Binding has to happen before initViews, because initViews dereferences the bound fields
        // and changes clickability that the click binding has already set.
        ButterKnife.bind(this);
        mTvCenterTitle.setText("我的车队");
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate refreshes the counts each time the user comes back
        // from one of the team sub-screens.
        getInfo();
    }

    private void initViews() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getInfo();
            }
        });
        // An empty default, or any value other than the two below, matches neither branch, so the
        // rows keep the state that the layout and the click binding gave them.
        String usermodel = SPUtils.getPrefString("usermodel", "");
        if (usermodel.equals("车主账号")) {
            // Registering a click listener makes a view clickable, so these calls have to run
            // after ButterKnife.bind; otherwise the binding would re-enable the rows for owner
            // accounts.
            mLayoutMember.setClickable(false);
            mLayoutCar.setClickable(false);
            mLayoutLine.setVisibility(View.GONE);
            // All zeros clear the start, top, end and bottom drawables, which removes the arrow
            // that signals a tappable row.
            mTvMemberCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            mTvCarCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else if (usermodel.equals("车队账号")) {
            mLayoutMember.setClickable(true);
            mLayoutCar.setClickable(true);
            mLayoutLine.setVisibility(View.VISIBLE);
            // The arrow goes in the end slot, which follows layout direction because the relative
            // variant of the call is used.
            mTvMemberCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_enter, 0);
            mTvCarCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_enter, 0);
        }
    }

    /**
     * The line row only shows for fleet accounts, and the member and car rows are clickable for
     * them, so those three destinations are in practice reached only from that account type.
     */
    @OnClick({R.id.iv_back, R.id.layout_pic, R.id.layout_member, R.id.layout_car, R.id.layout_line})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.layout_pic:
                startActivity(new Intent(this, TeamPicActivity.class));
                break;
            case R.id.layout_member:
                startActivity(new Intent(this, TeamDriversActivity.class));
                break;
            case R.id.layout_car:
                startActivity(new Intent(this, TeamCarsActivity.class));
                break;
            case R.id.layout_line:
                startActivity(new Intent(this, TeamLineActivity.class));
                break;
        }
    }

    //获取车队信息
    private void getInfo() {
        // The call runs on the IO scheduler and its result is observed on the main thread, so
        // onNext may touch views directly. The delay holds each response for 500 ms before it
        // reaches onNext.
        ApiManager.getInstance()
                .createApi(UserApi.class)
                .getTeamInfo()
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(mRefreshLayout, compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body. Any failure in reading it or parsing
                            // the JSON lands in the catch below and shows a parse-error toast.
                            JSONObject data = new JSONObject(responseBody.string());
                            // If success is false or absent, nothing is updated and no message is
                            // shown here.
                            if (data.optBoolean("success")) {
                                // getJSONObject throws when field is missing, which ends in the
                                // parse-error toast. The optString calls that follow return an
                                // empty string for missing keys instead.
                                JSONObject field = data.getJSONObject("field");
                                String fleetthumb = field.optString("fleetthumb");
                                String fleetname = field.optString("fleetname");
                                String drivernumber = field.optString("drivernumber");
                                String ordertimer = field.optString("ordertimer");
                                String vehiclenumber = field.optString("vehiclenumber");
                                GlideApp.with(mIvPic)
                                        .load(Constant.fillThumbPath(fleetthumb))
                                        .centerCrop()
                                        .into(mIvPic);
                                mTvName.setText(fleetname);
                                // A unit is appended to the raw value: drivernumber "5" gives
                                // "5人", and a missing value gives just "人".
                                mTvMemberCount.setText(String.format("%s人", drivernumber));
                                mTvOrderCount.setText(String.format("%s单", ordertimer));
                                mTvCarCount.setText(String.format("%s辆", vehiclenumber));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
