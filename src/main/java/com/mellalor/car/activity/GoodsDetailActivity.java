/*
 * Shows one freight listing fetched from the server by its id, and lets the driver quote on it,
 * accept it or refuse it. start() puts the id into the intent, onCreate reads it into mShipperid
 * and calls getDetail. The getDetail callback fills the views, stores the phone, owner id, route,
 * extra-fees text and amount in fields, picks mType, and then calls initType to decide which
 * buttons and money rows are visible. onClick reads those fields to dial, open the comments, open
 * the quote or accept dialog, or confirm a refusal through refuseOrder. A finished quote runs
 * getDetail again, while accepting or refusing closes the screen.
 */
package com.mellalor.car.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.v2.SelectDialog;
import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.base.GlideApp;
import com.mellalor.car.net.api.OrderApi;
import com.mellalor.car.net.api.SourceApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.Constant;
import com.mellalor.car.utils.HelpUtils;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.car.window.AcceptOrderDialog;
import com.mellalor.car.window.SendPriceDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述：货源详情
 */

public class GoodsDetailActivity extends BaseActivity {

    /**
     * Launches the screen with the listing id under the "shipperid" extra, the same key initDatas
     * reads back, so the two must match.
     */
    public static void start(Context context, String shipperid) {
        Intent starter = new Intent(context, GoodsDetailActivity.class);
        starter.putExtra("shipperid", shipperid);
        context.startActivity(starter);
    }

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.tv_number1)
    TextView mTvNumber1;
    @BindView(R.id.tv_number2)
    TextView mTvNumber2;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tag1)
    TextView mTag1;
    @BindView(R.id.tv_tag2)
    TextView mTvTag2;
    @BindView(R.id.tag_more)
    TextView mTagMore;
    @BindView(R.id.tv_start_address)
    TextView mTvStartAddress;
    @BindView(R.id.tv_end_address)
    TextView mTvEndAddress;
    @BindView(R.id.tv_good_info)
    TextView mTvGoodInfo;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_money_type)
    TextView mTvMoneyType;
    @BindView(R.id.tv_cash_money)
    TextView mTvCashMoney;
    @BindView(R.id.tv_car_money)
    TextView mTvCarMoney;
    @BindView(R.id.tv_back_money)
    TextView mTvBackMoney;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_car_mode)
    TextView mTvCarMode;
    @BindView(R.id.tv_car_length)
    TextView mTvCarLength;
    @BindView(R.id.tv_car_weight)
    TextView mTvCarWeight;
    @BindView(R.id.tv_operation1)
    TextView mTvOperation1;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.tv_operation2)
    TextView mTvOperation2;
    @BindView(R.id.layout_money)
    LinearLayout mLayoutMoney;
    @BindView(R.id.layout_money_type)
    LinearLayout mLayoutMoneyType;
    @BindView(R.id.layout_cash)
    LinearLayout mLayoutCash;
    /**
     * Phone dialled by the contact row; it is set only for listing types "直发", "经纪人" and "招标", and
     * for any other type it keeps its previous value, null before the first load.
     */
    private String mMobile;
    /**
     * Owner id from the last detail response; the more-comments tag opens nothing while it is
     * empty.
     */
    private String mUserId;
    private String mShipperid;
    /**
     * Route, extra-fees text and freight amount cached from the last detail load, passed as
     * arguments to the quote and accept dialogs.
     */
    private String mRoute, mExtra, mAmount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and bound before getDetail runs, because its callback writes into
        // the bound views.
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("货源详情");
        // initDatas must run first so the request carries the listing id.
        initDatas();
        getDetail();
    }

    private void initDatas() {
        mShipperid = getIntent().getStringExtra("shipperid");
    }

    /**
     * 0 until the first successful load, then 1 (no quote yet), 2 (already quoted) or 3 (directed
     * dispatch); while it is 0 the two operation buttons do nothing in onClick.
     */
    private int mType;
    /**
     * Acceptance flag from the detail response, where "0" means not yet accepted; only type 3
     * reads it.
     */
    private String mAffairs;

    /**
     * Applies mType to the bottom buttons and money rows. Types 1 and 2 differ only in the first
     * button's label, and both hide the second button, the divider and the three money rows. Type
     * 3 shows the money rows, then shows refuse plus accept while mAffairs is "0" and hides both
     * buttons once the listing is accepted. It must run after getDetail has set mType and
     * mAffairs.
     */
    private void initType() {
        if (mType == 1) {
            mTvOperation1.setText("立即报价");
            mTvOperation1.setEnabled(true);
            mTvOperation2.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);

            mLayoutMoney.setVisibility(View.GONE);
            mLayoutMoneyType.setVisibility(View.GONE);
            mLayoutCash.setVisibility(View.GONE);
        }
        if (mType == 2) {
            mTvOperation1.setText("重新报价");
            mTvOperation1.setEnabled(true);
            mTvOperation2.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);

            mLayoutMoney.setVisibility(View.GONE);
            mLayoutMoneyType.setVisibility(View.GONE);
            mLayoutCash.setVisibility(View.GONE);
        }
        if (mType == 3) {//定向
            mLayoutMoney.setVisibility(View.VISIBLE);
            mLayoutMoneyType.setVisibility(View.VISIBLE);
            mLayoutCash.setVisibility(View.VISIBLE);
            // mAffairs comes from optString, which gives an empty string for a missing key, so a
            // missing flag falls to the branch that hides both buttons.
            if (mAffairs.equals("0")) {
                mTvOperation1.setText("拒绝派单");
                mTvOperation1.setEnabled(true);
                mTvOperation2.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.VISIBLE);
            } else {
                mTvOperation1.setVisibility(View.GONE);
                mTvOperation2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * All five bound views route here. Back is handled before the HelpUtils.isVer check so that
     * leaving never depends on it; every other action returns early when that check returns false.
     */
    @OnClick({R.id.iv_back, R.id.tag_more, R.id.layout_call, R.id.tv_operation1, R.id.tv_operation2})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
            return;
        }
        if (!HelpUtils.isVer(this, true))
            return;
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.layout_call://联系货主
                HelpUtils.call(this, mMobile);
                break;
            case R.id.tag_more://更多评论
                if (!TextUtils.isEmpty(mUserId))
                    MoreCommentActivity.start(this, mUserId);
                break;
            case R.id.tv_operation1://操作1
                // Types 1 and 2 both open the quote dialog; type 3 asks for confirmation, and the
                // refusal is sent only from the dialog's confirm callback.
                if (mType == 1 || mType == 2)//报价
                    showBjDialog();
                else if (mType == 3) {//拒绝派单
                    SelectDialog.show(this, "温馨提示", "您是否确定要拒绝派单？"
                            , (dialog, which) -> refuseOrder(mShipperid));

                }
                break;
            case R.id.tv_operation2://操作2
                // Accept is reachable only in type 3, the only type for which initType shows this
                // button.
                if (mType == 3)//接单
                    showAcceptDialog();
                break;
        }
    }

    //获取详情
    private void getDetail() {
        // Fetches the listing on the io scheduler and handles the reply on the main thread, since
        // the callback touches views; the loading dialog and compositeDisposable are handed to
        // CommonNetObserver.
        ApiManager.getInstance()
                .createApi(SourceApi.class)
                .goodsDetail(mShipperid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // Any JSON error, including a missing "userinfo", "field", "offer" or
                            // "tags" key in the getJSON calls, lands in the catch and shows the
                            // parse-error toast; fields and views assigned before the failing step
                            // keep their new values.
                            JSONObject jsonObject = new JSONObject(body.string());
                            boolean success = jsonObject.optBoolean("success");
                            if (success) {
                                JSONObject userInfoJson = jsonObject.getJSONObject("userinfo");//货主信息
                                JSONObject field = jsonObject.getJSONObject("field");//货源信息
                                mUserId = field.optString("userid");//货主id
                                String thumb = userInfoJson.optString("thumb");//头像
                                String fullname = userInfoJson.optString("fullname");//名称
                                double starnumber = userInfoJson.optDouble("starnumber");//星级
                                String enterprisename = userInfoJson.optString("enterprisename");//公司
                                String cooptimer = userInfoJson.optString("cooptimer");//合作次数
                                String ordertimer = userInfoJson.optString("ordertimer");//下单次数
                                String start_address = field.optString("startcity") + field.optString("startaddress");
                                String end_address = field.optString("endcity") + field.optString("endaddress");
                                String goods_info = field.optString("classname") + " "
                                        + field.optString("strweight") + "吨/" + field.optString("strvolume") + "方";
                                String orderTime = field.optString("startdate") + field.optString("starttime") + "至" + field.optString("enddate") + field.optString("endtime");
                                String shippertype = field.optString("shippertype");//货源类型
                                // The phone source depends on the listing type: direct listings
                                // use controllmobile, and broker and tender listings use
                                // dscontrollmobile.
                                if (shippertype.equals("直发")) {
                                    mMobile = field.optString("controllmobile");
                                }
                                if (shippertype.equals("经纪人") || shippertype.equals("招标")) {
                                    mMobile = field.optString("dscontrollmobile");
                                }
                                // The "0" defaults keep the BigDecimal subtraction below parseable
                                // when these keys are absent; a present but non-numeric value
                                // throws NumberFormatException and ends in the parse-error toast.
                                mAmount = field.optString("amount", "0");//运费
                                String moneyType = field.optString("defarymodel");//付款方式
                                String receiptmount = field.optString("receiptamount", "0");//回单金额
                                String petrolmount = field.optString("petrolamount", "0");//加油费
                                String svehiclemodel = field.optString("svehiclemodel");//车型
                                String svehiclelength = field.optString("svehiclelength");//车长
                                String svehicleweight = field.optString("svehicleweight");//载重
                                mRoute = field.optString("startcity") + "--" + field.optString("endcity");
                                // For example, petrolamount 200 and receiptamount 100 give "油卡200元
                                // 回单押金100元".
                                mExtra = "油卡" + petrolmount + "元 回单押金" + receiptmount + "元";
                                String isoffer = jsonObject.getJSONObject("offer").optString("isoffer");//是否已报价 0-未报价
                                mAffairs = field.optString("affairs");//是否已接单 0-未接单
                                String dsshippermodel = field.optString("dsshippermodel");//货源模式
                                String strcontext = field.optString("strcontext");//备注

                                //运费 - 加油费 = 现金(待收金额)
                                String superMoney;
                                {
                                    // Cash is amount minus fuel, rounded half-up to two places,
                                    // with trailing zeros stripped and written without an
                                    // exponent. For example, 1000 − 200.5 shows "799.5", and 1000
                                    // − 200 = 800.00 becomes 8E+2 after stripping, which
                                    // toPlainString prints as "800".
                                    BigDecimal m1 = new BigDecimal(mAmount);
                                    BigDecimal m2 = new BigDecimal(petrolmount);
                                    superMoney = m1.subtract(m2).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
                                }

                                //赋值
                                GlideApp.with(mIvPhoto).load(Constant.fillThumbPath(thumb)).circleCrop().placeholder(R.drawable.ic_default_my).into(mIvPhoto);
                                mTvName.setText(fullname);
                                mRatingBar.setRating((float) starnumber);
                                mTvCompany.setText(enterprisename);
                                mTvNumber1.setText(String.format("%s次", cooptimer));
                                mTvNumber2.setText(String.format("%s次", ordertimer));
                                mTvStartAddress.setText(start_address);
                                mTvEndAddress.setText(end_address);
                                mTvGoodInfo.setText(goods_info);
                                mTvOrderTime.setText(orderTime);
                                mTvMoney.setText(String.format("%s元", mAmount));
                                mTvMoneyType.setText(moneyType);
                                mTvCashMoney.setText(String.format("%s元", superMoney));
                                mTvCarMoney.setText(String.format("%s元", petrolmount));
                                mTvBackMoney.setText(String.format("%s元", receiptmount));
                                mTvCarMode.setText(svehiclemodel);
                                mTvCarLength.setText(String.format("%s米", svehiclelength));
                                mTvCarWeight.setText(String.format("%s吨", svehicleweight));
                                mTvRemark.setText(strcontext);
                                //可操作
                                if (dsshippermodel.equals("定向"))
                                    mType = 3;
                                else if (isoffer.equals("0"))//立即报价
                                    mType = 1;
                                else
                                    mType = 2;//重新报价

                                // Must follow the mType assignment so the buttons match this
                                // response.
                                initType();

                                //评论
                                JSONArray commentList = jsonObject.getJSONArray("tags");
                                // A single tag fills only the first label. Two or more tags fill
                                // the first two labels and show the "more" link, and any tags
                                // beyond the second are not shown here.
                                if (commentList != null && commentList.length() > 0) {
                                    int size = commentList.length();
                                    if (size == 1) {
                                        mTag1.setText(commentList.optString(0));
                                        mTag1.setVisibility(View.VISIBLE);
                                    }
                                    if (size > 1) {
                                        mTag1.setText(commentList.optString(0));
                                        mTvTag2.setText(commentList.optString(1));
                                        mTag1.setVisibility(View.VISIBLE);
                                        mTvTag2.setVisibility(View.VISIBLE);
                                        mTagMore.setVisibility(View.VISIBLE);
                                    }
                                }

                            } else {
                                String tips = jsonObject.optString("tips");
                                ToastUtils.showToast(tips);
                            }
                        } catch (Exception e) {
                            // The same toast covers both unreadable bodies and missing or
                            // malformed keys.
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    //接单
    private void showAcceptDialog() {
        // Without a listing id, no accept dialog opens.
        if (TextUtils.isEmpty(mShipperid))
            return;
        // After acceptance, the order screen opens with the order id returned by the dialog, and
        // this screen finishes.
        AcceptOrderDialog acceptOrderDialog = new AcceptOrderDialog(new AcceptOrderDialog.AfterBuyListener() {
            @Override
            public void after(String orderId) {
                OrderActivity.start(GoodsDetailActivity.this, orderId, null);
                finish();
            }
        });
        // The listing id goes under "orderId", alongside the route, the freight amount and the
        // extra-fees text from the last getDetail.
        Bundle bundle = new Bundle();
        bundle.putString("orderId", mShipperid);
        bundle.putString("route", mRoute);
        bundle.putString("money", mAmount);
        bundle.putString("extra", mExtra);
        acceptOrderDialog.setArguments(bundle);
        acceptOrderDialog.show(getSupportFragmentManager(), "accept");
    }

    //报价
    private void showBjDialog() {
        // Without a listing id, no quote dialog opens.
        if (TextUtils.isEmpty(mShipperid))
            return;
        // A completed quote reloads the details, which moves type 1 to type 2 once the server
        // reports the offer.
        SendPriceDialog priceDialog = new SendPriceDialog(new SendPriceDialog.AfterListener() {
            @Override
            public void after() {
                getDetail();
            }
        });
        // Unlike the accept dialog, this one is given no "money" argument.
        Bundle bundle = new Bundle();
        bundle.putString("orderId", mShipperid);
        bundle.putString("route", mRoute);
        bundle.putString("extra", mExtra);
        priceDialog.setArguments(bundle);
        priceDialog.show(getSupportFragmentManager(), "bj");
    }

    //拒绝派单
    private void refuseOrder(String orderId) {
        // Sends the refusal for the given listing id. On success it shows a toast and closes the
        // screen; on a server failure it shows the "tips" text and keeps the screen open.
        ApiManager.getInstance()
                .createApi(OrderApi.class)
                .refuseOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            boolean success = jsonObject.optBoolean("success");
                            if (success) {
                                ToastUtils.showToast("操作成功");
                                finish();
                            } else {
                                String tips = jsonObject.optString("tips");
                                ToastUtils.showToast(tips);
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
