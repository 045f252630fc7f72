/*
 * Shows the details of one insurance policy, identified by a saferid passed in through start.
 * onCreate reads the id and calls getInfo. getInfo loads the policy on a background thread and
 * fills the views on the main thread. The same response also stores the linked order id and the
 * policy image reference in fields. The click handler reads those fields, so the order link and
 * image button do nothing until a load has succeeded. A response that fails to parse shows a toast
 * and can leave the views partly filled.
 */
package com.mellalor.car.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.net.api.InfoApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.Constant;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.car.window.BigImgPopWindow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class InsuranceDetailActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.tv_about_order)
    TextView mTvAboutOrder;
    @BindView(R.id.tv_startAddress)
    TextView mTvStartAddress;
    @BindView(R.id.tv_endAddress)
    TextView mTvEndAddress;
    @BindView(R.id.tv_insurance_amount)
    TextView mTvInsuranceAmount;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_sfz)
    TextView mTvSfz;
    @BindView(R.id.layout_person)
    LinearLayout mLayoutPerson;
    @BindView(R.id.tv_company_code)
    TextView mTvCompanyCode;
    @BindView(R.id.layout_company)
    LinearLayout mLayoutCompany;
    @BindView(R.id.tv_car_num)
    TextView mTvCarNum;
    @BindView(R.id.tv_car_shape)
    TextView mTvCarShape;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_good_type)
    TextView mTvGoodType;
    @BindView(R.id.tv_good_name)
    TextView mTvGoodName;
    @BindView(R.id.tv_good_num)
    TextView mTvGoodNum;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_pic)
    TextView mTvPic;

    /**
     * Linked order id from the last successful load; it stays null until then, so a tap on the
     * order link is ignored.
     */
    private String mOrderid;
    private String mSaferid;
    /**
     * Policy image reference from the receipt data; it stays null, or becomes "" when the response
     * has no such value, and in either case the image button does nothing.
     */
    private String mSaferthumb;

    /**
     * Packs saferid into the intent that onCreate reads. If the screen is started without this
     * extra, getInfo sends a null id.
     */
    public static void start(Context context, String saferid) {
        Intent intent = new Intent(context, InsuranceDetailActivity.class);
        intent.putExtra("saferid", saferid);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_detail);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("保单详情");
        mSaferid = getIntent().getStringExtra("saferid");
        getInfo();
    }



    @OnClick({R.id.iv_back, R.id.tv_about_order, R.id.tv_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_about_order://查看订单
                // Guards against a tap before the load finishes or after it failed before reaching
                // orderid.
                if (TextUtils.isEmpty(mOrderid))return;
                OrderActivity.start(InsuranceDetailActivity.this, mOrderid, null);
                break;
            case R.id.tv_pic://保单图片
                if (!TextUtils.isEmpty(mSaferthumb)) {
                    BigImgPopWindow bigImgPopWindow = new BigImgPopWindow();
                    // The stored reference is passed through Constant.fillThumbPath before
                    // display, and the popup is anchored to mTvPic.
                    bigImgPopWindow.setActivity(InsuranceDetailActivity.this).setAnchorView(mTvPic).setImgUrl(Constant.fillThumbPath(mSaferthumb)).build().show();
                }
                break;
        }
    }

    /**
     * The request runs on the io scheduler and its result is observed on the main thread, so
     * onNext can set views directly. The observer is given the loading dialog and the activity's
     * compositeDisposable.
     */
    private void getInfo() {
        ApiManager.getInstance().createApi(InfoApi.class)
                .getInsuranceInfo(mSaferid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body at once. Any failure from here to the
                            // end of the block, including a JSON error, lands in the catch below.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // When success is false or missing, nothing on screen changes and no
                            // message is shown.
                            if (jsonObject.optBoolean("success")) {
                                JSONObject field = jsonObject.getJSONObject("field");
                                // saferinfo and receiptinfo arrive as JSON text inside field and
                                // are parsed a second time. If either is missing, optString gives
                                // "" and the JSONObject constructor throws, which shows the
                                // parse-error toast.
                                JSONObject saferinfo = new JSONObject(field.optString("saferinfo"));
                                JSONObject receiptinfo = new JSONObject(field.optString("receiptinfo"));
                                String affairs = field.optString("affairs");
                                // Only "0", "1" and "100" map to a status message. Any other value
                                // leaves mTvState as it is in the layout.
                                switch (affairs){
                                    case "0":
                                        mTvState.setText("申请中，请耐心等待");
                                        break;
                                    case "1":
                                        mTvState.setText("恭喜您，完成投保！");
                                        break;
                                    case "100":
                                        mTvState.setText("审核未通过，投保已驳回");
                                        break;
                                }
                                mTvId.setText(receiptinfo.optString("safercode"));
                                mTvAboutOrder.setText("已关联订单");
                                // getString throws when orderid is missing, unlike the optString
                                // calls around it. Views set above then keep their new values, and
                                // everything below stays unset.
                                mOrderid = field.getString("orderid");
                                mTvStartAddress.setText(field.optString("startcity"));
                                mTvEndAddress.setText(field.optString("endcity"));
                                mTvInsuranceAmount.setText(field.optString("saferamount"));
                                mTvMoney.setText(field.optString("serviceamount"));
                                mTvName.setText(saferinfo.optString("holdername"));
                                mTvAddress.setText(saferinfo.optString("holderaddress"));
                                String holdermodel = saferinfo.optString("holdermodel");
                                // For a personal holder the company block is hidden and holdercode
                                // goes into the ID-card field. For a company holder the person
                                // block is hidden and holdercode goes into the company-code field.
                                // Any other value leaves both blocks visible and shows holdercode
                                // in neither.
                                switch (holdermodel) {
                                    case "个人":
                                        mLayoutCompany.setVisibility(View.GONE);
                                        mTvSfz.setText(saferinfo.optString("holdercode"));
                                        break;
                                    case "企业":
                                        mLayoutPerson.setVisibility(View.GONE);
                                        mTvCompanyCode.setText(saferinfo.optString("holdercode"));
                                        break;
                                }
                                mTvCarNum.setText(saferinfo.optString("licensecode"));
                                mTvCarShape.setText(saferinfo.optString("svehiclemodel"));
                                mTvTime.setText(saferinfo.optString("stardate"));
                                mTvGoodType.setText(saferinfo.optString("classname"));
                                mTvGoodName.setText(saferinfo.optString("strtitle"));
                                // Weight is taken from saferinfo and volume from field. For
                                // example, strweight "12" and strvolume "30" display as "12吨30方".
                                mTvGoodNum.setText(String.format("%s吨%s方",saferinfo.optString("strweight"),field.optString("strvolume")));
                                mSaferthumb = receiptinfo.optString("saferthumb");
                                // The image label changes only when a reference is present;
                                // otherwise the layout's default text stays.
                                if (!TextUtils.isEmpty(mSaferthumb))
                                    mTvPic.setText("已上传");
                            }
                        } catch (Exception e) {
                            // The toast covers both a bad body and a missing required key.
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
