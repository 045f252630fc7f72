/*
 * Shows the account a user transfers money to for a top-up. On creation it fetches recharge
 * details from BillApi, fills the account-number and owner views from the JSON reply, and keeps
 * the card number in a field so the copy button can put it on the clipboard. Back and copy clicks
 * reach onClick through RechargeMoneyActivity_ViewBinding.
 */
package com.mellalor.car.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.net.api.BillApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.fastlib.utils.ClipboardUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 充值
 */
public class RechargeMoneyActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_account_name)
    TextView mTvAccountName;
    @BindView(R.id.tv_account_num)
    TextView mTvAccountNum;
    @BindView(R.id.tv_owner_name)
    TextView mTvOwnerName;

    /**
     * Card number from the last successful reply. It is null until getInfo succeeds and empty when
     * the reply lacks the field; in both cases the copy click does nothing.
     */
    private String mNetbankcardno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_money);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("充值");
        // Runs after ButterKnife.bind because the reply handler writes into the bound TextViews.
        getInfo();
    }

    @OnClick({R.id.iv_back, R.id.tv_copy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_copy:
                if (!TextUtils.isEmpty(mNetbankcardno)) {
                    ClipboardUtils.copyText(this, mNetbankcardno);
                    ToastUtils.showToast("复制成功");
                }
                break;
        }
    }

    private void getInfo() {
        // The request runs on the io scheduler and the reply is delivered on the main thread, so
        // onNext may set view text directly.
        ApiManager.getInstance().createApi(BillApi.class).getRechargeInfo()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject obj = new JSONObject(responseBody.string());
                            // optBoolean yields false when success is absent, so such a reply
                            // counts as a failure and shows its tips text, or an empty string.
                            if (obj.optBoolean("success")) {
                                JSONObject jsonObject = obj.getJSONObject("params");
                                mNetbankcardno = jsonObject.optString("netbankcardno");
                                String certName = jsonObject.optString("netbankcertname");
                                mTvAccountNum.setText(mNetbankcardno);
                                mTvOwnerName.setText(certName);
                            } else {
                                ToastUtils.showToast(obj.optString("tips"));
                            }
                        } catch (Exception e) {
                            // Reached when the body cannot be read, is not JSON, or has success
                            // true but no params object, because getJSONObject throws then. The
                            // views keep their previous text.
                            e.printStackTrace();
                            ToastUtils.showToast(R.string.parse_error);
                        }
                    }
                });
    }
}
