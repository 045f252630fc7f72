/*
 * Builds the "Mine" profile tab: the cached user profile, a new-message badge and entry points to
 * account screens, some of them behind verification checks. Profile values live in
 * SharedPreferences through SPUtils. setUserInfo only reads them, while getUserInfo (run by
 * pull-to-refresh) downloads the profile, writes it into the preferences and then calls
 * setUserInfo again. onResume repaints from the cache and refetches the message count each time
 * the fragment resumes. Clicks fall into three groups: onClick1 navigates without a check,
 * onClick2 first requires HelpUtils.isInfoVer, and onClick3 first requires HelpUtils.isVer.
 */
package com.mellalor.car.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.dialog.v2.MessageDialog;
import com.mellalor.car.R;
import com.mellalor.car.activity.H5Activity;
import com.mellalor.car.activity.HelpCenterActivity;
import com.mellalor.car.activity.InsuranceListActivity;
import com.mellalor.car.activity.MsgActivity;
import com.mellalor.car.activity.MyCommentActivity;
import com.mellalor.car.activity.MyProtocolActivity;
import com.mellalor.car.activity.MyPurseActivity;
import com.mellalor.car.activity.MyTeamActivity;
import com.mellalor.car.activity.ReceiverManageActivity;
import com.mellalor.car.activity.SettingCenterActivity;
import com.mellalor.car.activity.TeamVerActivity;
import com.mellalor.car.activity.VerStateActivity;
import com.mellalor.car.activity.VerTypeActivity;
import com.mellalor.car.activity.WithdrawActivity;
import com.mellalor.car.base.CommonFragment;
import com.mellalor.car.base.GlideApp;
import com.mellalor.car.net.api.CommonApi;
import com.mellalor.car.net.api.UserApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.Constant;
import com.mellalor.car.utils.HelpUtils;
import com.mellalor.car.utils.SPUtils;
import com.mellalor.car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MyFragment extends CommonFragment {

    @BindView(R.id.swipe)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_msg)
    ImageView mIvMsg;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.tv_nick)
    TextView mTvNick;
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;
    @BindView(R.id.tv_number1)
    TextView mTvNumber1;
    @BindView(R.id.tv_number2)
    TextView mTvNumber2;
    @BindView(R.id.tv_ver)
    TextView mTvVer;

    /**
     * Bound to the message icon in init. getMsgCount dereferences it, so it must exist before any
     * count response arrives.
     */
    private Badge mBadge;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_my;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        // The help center (HelpCenterActivity) opens from "Mine", beside the guide and customer service.
        view.findViewById(R.id.tv_help).setOnClickListener(v -> startActivity(new Intent(getContext(), HelpCenterActivity.class)));
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only re-downloads the profile; the message badge is refreshed in
                // onResume, not here.
                getUserInfo();
            }
        });

        mBadge = new QBadgeView(requireContext()).bindTarget(mIvMsg);

    }

    @OnClick({R.id.iv_msg, R.id.iv_setting, R.id.tv1, R.id.tv2, R.id.tv4, R.id.tv9})
    public void onClick1(View view) {
        switch (view.getId()) {
            case R.id.iv_msg:
                startActivity(new Intent(getContext(), MsgActivity.class));
                break;
            case R.id.iv_setting://设置
                startActivity(new Intent(getContext(), SettingCenterActivity.class));
                break;
            case R.id.tv1:
                startActivity(new Intent(getContext(), VerTypeActivity.class));
                break;
            case R.id.tv2://新手指南
                // Opens a fixed guide page in H5Activity, passing the title shown with it.
                H5Activity.start(getContext(), "新手指南", "http://guide.example/API/single.aspx?action=show&SingleID=1000010");
                break;
            case R.id.tv4://客服
                // The cast requires the host activity to be an AppCompatActivity; any other host
                // throws ClassCastException here.
                HelpUtils.showKfDialog((AppCompatActivity) requireActivity());
                break;
            case R.id.tv9://车队认证审核
                // Fleet verification first fetches the current state, and getTeamVerInfo picks the
                // screen from the response.
                getTeamVerInfo();
                break;
        }
    }

    @OnClick({R.id.tv_number1, R.id.tv_team, R.id.tv_purse})
    public void onClick2(View view) {
        // If isInfoVer returns false, the click is dropped before any navigation.
        if (!HelpUtils.isInfoVer(requireContext(), true)) return;
        switch (view.getId()) {
            case R.id.tv_number1://可提现金额
            case R.id.tv_purse://我的钱包
                startActivity(new Intent(getContext(), MyPurseActivity.class));
                break;
            case R.id.tv_team://我的车队
                String fleetId = SPUtils.getPrefString("fleetid", "");
                // An empty fleetid and the value "0" are both treated as not belonging to a fleet,
                // which shows a dialog instead of opening MyTeamActivity.
                if (TextUtils.isEmpty(fleetId) || fleetId.equals("0"))
                    MessageDialog.show(requireContext(), "温馨提示", "您还未加入车队");
                else startActivity(new Intent(getContext(), MyTeamActivity.class));
                break;
        }
    }

    @OnClick({R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv_withdraw, R.id.tv_protocol})
    public void onClick3(View view) {
        // This group is gated by isVer, a different check from the isInfoVer used in onClick2.
        if (!HelpUtils.isVer(requireContext(), true)) return;
        switch (view.getId()) {
            case R.id.tv5://代收人管理
                startActivity(new Intent(getContext(), ReceiverManageActivity.class));
                break;
            case R.id.tv6://保险
                startActivity(new Intent(getContext(), InsuranceListActivity.class));
                break;
            case R.id.tv7://我的评价
                startActivity(new Intent(getContext(), MyCommentActivity.class));
                break;
            case R.id.tv_withdraw://提现管理
                startActivity(new Intent(getContext(), WithdrawActivity.class));
                break;
            case R.id.tv_protocol:
                startActivity(new Intent(getContext(), MyProtocolActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is repainted from the cache without a network call; fresh data comes only
        // from pull-to-refresh.
        setUserInfo();
        getMsgCount();
    }

    private void setUserInfo() {
        String url = SPUtils.getPrefString("thumb", "");
        // The stored thumb value goes through Constant.fillThumbPath before it is loaded.
        url = Constant.fillThumbPath(url);
        // The default name applies only when the key is absent; an empty stored name is also
        // replaced when the text is set.
        String name = SPUtils.getPrefString("fullname", "用户姓名");
        String grade = SPUtils.getPrefString("starnumber", "0");
        String money = SPUtils.getPrefString("useramount", "0");
        String number = SPUtils.getPrefString("ordertimer", "0");

        String isexamine = SPUtils.getPrefString("isexamine", "0");
        String model = SPUtils.getPrefString("usermodel", "");

        // The photo is cropped to a circle, and the default drawable shows as the placeholder
        // while it loads.
        GlideApp.with(requireContext()).load(url).circleCrop().placeholder(R.drawable.ic_default_my).into(mIvPhoto);
        mTvNick.setText(TextUtils.isEmpty(name) ? "用户姓名" : name);
        // starnumber is cached as a string. A non-numeric value is shown as a rating of 0.
        float rating = 0;
        try {
            rating = Float.parseFloat(grade);
        } catch (NumberFormatException e) {
            rating = 0;
        }
        mRatingBar.setRating(rating);
        // Amount and order count are shown exactly as stored, with a suffix added. For example,
        // useramount "12.5" is displayed as "12.5元".
        mTvNumber1.setText(String.format("%s元", money));
        mTvNumber2.setText(String.format("%s单", number));

        // The label is set only for these two account models, and only an isexamine of exactly
        // "255" counts as verified. Any other model leaves mTvVer's text unchanged.
        if (model.equals("车主账号")) {
            if (isexamine.equals("255")) mTvVer.setText("车主认证");
            else mTvVer.setText("暂未认证");
        } else if (model.equals("车队账号")) {
            if (isexamine.equals("255")) mTvVer.setText("车队认证");
            else mTvVer.setText("暂未认证");
        }
    }

    private void getUserInfo() {
        ApiManager.getInstance().createApi(UserApi.class)
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(mRefreshLayout, compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject r = new JSONObject(body.string());
                            // When success is false, nothing is stored and the screen stays as it
                            // was.
                            if (r.optBoolean("success")) {
                                // getJSONObject throws if field is absent; the catch below then
                                // shows the parse-error toast.
                                JSONObject field = r.getJSONObject("field");
                                Iterator<String> iterator = field.keys();
                                SharedPreferences.Editor editor = SPUtils.getSharedPreferences().edit();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    // Every key under field is stored as a string, and numbers are
                                    // converted to text by getString. Keys missing from the
                                    // response keep their earlier stored values.
                                    editor.putString(key, field.getString(key));
                                }

                                editor.putString("vehicle", r.optString("vehicle", "0"));

                                JSONObject info = r.optJSONObject("info");
                                if (info != null) {
                                    // When info is absent, isexamine is reset to "0" below, so
                                    // setUserInfo then shows the unverified label.
                                    editor.putString("isexamine", info.optString("isexamine", "0"));//认证状态
                                    editor.putString("idnumber", info.optString("idnumber", ""));//身份证号
                                    editor.putString("employmentcode", info.optString("employmentcode", ""));//员工代码
                                    // optString without a default stores "" when fleetmodel is
                                    // absent.
                                    editor.putString("fleetmodel", info.optString("fleetmodel"));//车队类型
                                } else {
                                    editor.putString("isexamine", "0");//认证状态
                                }

                                JSONObject bank = r.optJSONObject("bank");
                                if (bank != null) {
                                    // bankexists, and the merchant keys below, are written only
                                    // when their object is present; otherwise the earlier values
                                    // stay.
                                    editor.putBoolean("bankexists", bank.optBoolean("exists"));//银行卡认证
                                }

                                JSONObject merchant = r.optJSONObject("merchant");
                                if (merchant != null) {
                                    editor.putBoolean("merchantexists", merchant.optBoolean("exists"));//商户信息是否存在

                                    editor.putString("ismerchant", merchant.optString("ismerchant", "0"));//商户信息认证
                                    editor.putString("isbalance", merchant.optString("isbalance", "0"));
                                    editor.putString("ispublicbank", merchant.optString("ispublicbank", "0"));//对公认证
                                    editor.putString("isbonder", merchant.optString("isbonder", "0"));
                                    editor.putString("isperfect", merchant.optString("isperfect", "0"));//基本信息
                                    editor.putString("primarymodel", merchant.optString("primarymodel", "个人进件"));//商户进件详情
                                }
                                // commit writes synchronously, so the setUserInfo call just after
                                // already reads the new values.
                                editor.commit();

                                setUserInfo();
                            }

                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getMsgCount() {
        ApiManager.getInstance().createApi(CommonApi.class)
                .getMsgCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject r = new JSONObject(body.string());
                            if (r.optBoolean("success")) {
                                // An absent number counts as 0.
                                int number = r.optInt("number", 0);
                                if (number > 0) {//有消息
                                    // A positive count passes -1 rather than the count itself, so
                                    // the badge marks that messages exist without showing how
                                    // many; 0 is used when there are none.
                                    mBadge.setBadgeNumber(-1);
                                } else {
                                    mBadge.setBadgeNumber(0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 车队认证审核
     */
    private void getTeamVerInfo() {
        ApiManager.getInstance().createApi(UserApi.class)
                .getTeamInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject r = new JSONObject(responseBody.string());
                            if (r.optBoolean("success")) {
                                JSONObject field = r.getJSONObject("field");
                                // Only an isexamine of exactly "100" opens TeamVerActivity. Any
                                // other value opens VerStateActivity with 3 and the whole field
                                // object as a JSON string.
                                if (field.optString("isexamine").equals("100")) {
                                    Intent intent = new Intent(requireContext(), TeamVerActivity.class);
                                    startActivity(intent);
                                } else {
                                    VerStateActivity.start(requireContext(), 3, field.toString());
                                }
                            } else {
                                // An unsuccessful response also opens TeamVerActivity, the same
                                // screen as an isexamine of "100".
                                Intent intent = new Intent(requireContext(), TeamVerActivity.class);
                                startActivity(intent);
                            }

                        } catch (Exception e) {
                            // A missing field object or unreadable JSON ends here with the
                            // parse-error toast, and no screen opens.
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

}
