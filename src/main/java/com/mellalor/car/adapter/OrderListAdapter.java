/*
 * Binds one order row and decides which action buttons appear, based on the order state, the
 * exception flag and the viewer's role. convert first hides every button and then works out the
 * role. Internal orders, which have a tmsorderid, get role 4; other orders get the role HelpUtils
 * computes from the party ids and the stored userid. Next it sets the status text and, for orders
 * that are not exceptions, reveals buttons by state and role. Last, it fills the addresses, time,
 * goods and amount and relabels the receipt, comment and allocation buttons. Internal orders take
 * these values straight from item fields; others read them from the shipperinfo JSON. Both the
 * normal path and the fallback path register every action button as a child click.
 */
package com.mellalor.car.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellalor.car.R;
import com.mellalor.car.bean.net.OrderListBean;
import com.mellalor.car.utils.HelpUtils;
import com.mellalor.car.utils.SPUtils;
import com.mellalor.fastlib.utils.SpanUtils;

import org.json.JSONObject;

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean.ResultBean, BaseViewHolder> {

    /**
     * The layout passed in must contain layout_btns and every tv_ id that convert sets.
     */
    public OrderListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Order of steps matters: the buttons are reset before any are shown, and the status text set
     * by the first switch can be overwritten by the exception branch.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.ResultBean item) {
        //隐藏所有按钮
        hideView(helper);
        //有 tmsorderid 的为内部订单
        boolean isInner = !TextUtils.isEmpty(item.getTmsorderid());
        int type;//角色，内部订单为 4
        if (isInner) {
            type = 4;
        } else {
            // The role is computed against the userid stored in shared preferences, which defaults
            // to "". Only roles 1 to 4 unlock buttons for states 0, 1, 2, 3 and 255. Any other
            // value leaves those states with no buttons, while states 7, 8 and 9 ignore the role.
            type = HelpUtils.getPeopleType(item.getContractorid(), item.getDriverid(),
                    item.getSubid(), item.getFleetid(), SPUtils.getPrefString("userid", ""));
        }
        //订单状态（0待装货，1未送达，2待收货，3未结清，7已暂停，8已重启，9已修改，255已完成）
        switch (item.getAffairs()) {
            case "0":
                helper.setText(R.id.tv_state, "待装货");
                break;
            case "1":
                helper.setText(R.id.tv_state, "未送达");
                break;
            case "2":
                helper.setText(R.id.tv_state, "待收货");
                break;
            case "3":
                helper.setText(R.id.tv_state, "未结清");
                break;
            case "7":
                helper.setText(R.id.tv_state, "已暂停");
                break;
            case "8":
                helper.setText(R.id.tv_state, "已重启");
                break;
            case "9":
                helper.setText(R.id.tv_state, "已修改");
                break;
            case "255":
                helper.setText(R.id.tv_state, "已完成");
                break;
        }
        //异常
        if (item.getIsexception().equals("1")) {
            // An exception order shows only tv_ts and "异常单" as its status. The whole state/role
            // button switch and the tx check are skipped for it.
            helper.setVisible(R.id.tv_ts, true);
            helper.setText(R.id.tv_state, "异常单");
        } else {
            switch (item.getAffairs()) {
                // Example: a non-internal order in state "0" where getPeopleType returns 2 shows
                // cancel, change money, divide and change request, while load good stays hidden.
                case "0":
                    if (type == 1) {
                        helper.setVisible(R.id.tv_cancel, true)
                                .setVisible(R.id.tv_load_good, true)
                                .setVisible(R.id.tv_change_money, true)
                                .setVisible(R.id.tv_change_request, true);
                    }
                    if (type == 2) {
                        helper.setVisible(R.id.tv_cancel, true)
                                .setVisible(R.id.tv_change_money, true)
                                .setVisible(R.id.tv_divide, true)
                                .setVisible(R.id.tv_change_request, true);
                    }
                    if (type == 3) {
                        helper.setVisible(R.id.tv_load_good, true)
                                .setVisible(R.id.tv_ts, true);
                    }
                    if (type == 4) {
                        helper.setVisible(R.id.tv_cancel, true)
                                .setVisible(R.id.tv_load_good, true)
                                .setVisible(R.id.tv_ts, true);
                    }
                    break;
                case "1":
                    if (type == 1) {
                        helper.setVisible(R.id.tv_ts, true)
                                .setVisible(R.id.tv_arrive, true)
                                .setVisible(R.id.tv_change_request, true);
                    }
                    if (type == 2) {
                        helper.setVisible(R.id.tv_ts, true)
                                .setVisible(R.id.tv_change_request, true)
                                .setVisible(R.id.tv_divide, true);
                    }
                    if (type == 3) {
                        helper.setVisible(R.id.tv_arrive, true)
                                .setVisible(R.id.tv_ts, true);
                    }
                    if (type == 4) {
                        helper.setVisible(R.id.tv_ts, true)
                                .setVisible(R.id.tv_arrive, true);
                    }
                    break;
                case "7":
                    // States 7, 8 and 9 have no role check, so every role, including unmatched
                    // ones, gets the same three buttons. State 7 offers the receipt button; states
                    // 8 and 9 offer arrive instead.
                    helper.setVisible(R.id.tv_back_pic, true)
                            .setVisible(R.id.tv_ts, true)
                            .setVisible(R.id.tv_change_request, true);
                    break;
                case "8":
                    helper.setVisible(R.id.tv_ts, true)
                            .setVisible(R.id.tv_arrive, true)
                            .setVisible(R.id.tv_change_request, true);
                    break;
                case "9":
                    helper.setVisible(R.id.tv_ts, true)
                            .setVisible(R.id.tv_arrive, true)
                            .setVisible(R.id.tv_change_request, true);
                    break;
                case "2":
                    // tv_confirm_exception appears only here, in state "2", and only for roles 1
                    // and 2.
                    if (type == 1) {
                        helper.setVisible(R.id.tv_back_pic, true)
                                .setVisible(R.id.tv_ts, true)
                                .setVisible(R.id.tv_change_request, true)
                                .setVisible(R.id.tv_confirm_exception, true);
                    }
                    if (type == 2) {
                        helper.setVisible(R.id.tv_back_pic, true)
                                .setVisible(R.id.tv_change_request, true)
                                .setVisible(R.id.tv_divide, true)
                                .setVisible(R.id.tv_confirm_exception, true);
                    }
                    if (type == 3) {
                        helper.setVisible(R.id.tv_ts, true);
                    }
                    if (type == 4) {
                        helper.setVisible(R.id.tv_back_pic, true)
                                .setVisible(R.id.tv_ts, true);
                    }
                    break;
                case "3":
                    if (type == 1) {
                        helper.setVisible(R.id.tv_back_pic, true)
                                .setVisible(R.id.tv_ts, true)
                                .setVisible(R.id.tv_change_request, true);
                    }
                    if (type == 2) {
                        helper.setVisible(R.id.tv_back_pic, true)
                                .setVisible(R.id.tv_ts, true)
                                .setVisible(R.id.tv_change_request, true)
                                .setVisible(R.id.tv_divide, true);
                    }
                    if (type == 3) {
                        helper.setVisible(R.id.tv_ts, true);
                    }
                    if (type == 4) {
                        helper.setVisible(R.id.tv_back_pic, true)
                                .setVisible(R.id.tv_ts, true);
                    }
                    break;
                case "255":
                    // tv_comment becomes visible only in state "255", for roles 1 and 2; its text
                    // is set later from eatetoholder.
                    if (type == 1) {
                        helper.setVisible(R.id.tv_back_pic, true)
                                .setVisible(R.id.tv_ts, true)
                                .setVisible(R.id.tv_comment, true);
                    }
                    if (type == 2) {
                        helper.setVisible(R.id.tv_back_pic, true)
                                .setVisible(R.id.tv_ts, true)
                                .setVisible(R.id.tv_divide, true)
                                .setVisible(R.id.tv_comment, true);
                    }
                    if (type == 3) {
                        helper.setVisible(R.id.tv_ts, true);
                    }
                    if (type == 4) {
                        helper.setVisible(R.id.tv_back_pic, true)
                                .setVisible(R.id.tv_ts, true);
                    }
                    break;
            }
            // txAffairs is parsed as a float, and any positive value shows tv_tx. For example, "1"
            // parses to 1.0 and shows the button, while "0" leaves it hidden. This parse sits
            // outside the try below, so a value Float.parseFloat rejects is not caught here.
            if (Float.parseFloat(item.gettxAffairs()) > 0) {
                helper.setVisible(R.id.tv_tx, true);
            }
        }
            // Any failure here, such as bad shipperinfo JSON or a non-numeric chsnumber, is
            // logged, and the catch block still binds the plain order fields and click listeners.
            try {
                // Both branches assign every one of these locals, so the shared binding after the
                // if/else fills the same views for internal and other orders.
                String sProvince;
                String eProvince;
                String startTime;
                String classname;
                String strweight;
                String strvolume;
                SpannableString span;
                String reciptinfo;
                if (isInner) {
                    sProvince = item.getSprovince() + item.getScity() + item.getScounty();
                    eProvince = item.getEprovince() + item.getEcity() + item.getEcounty();
                    String start = item.getStarttime();
                    String end = item.getEndtime();
                    // An empty start or end time is shown as "随时". For example, start "" and end
                    // "18:00" give "随时至18:00".
                    startTime = (TextUtils.isEmpty(start) ? "随时" : start) + "至" + (TextUtils.isEmpty(end) ? "随时" : end);
                    classname = item.getClassname();
                    strweight = item.getStrweight();
                    strvolume = item.getStrvolume();
                    // Internal orders always show the fixed label "内部订单". Other orders show their
                    // own ordermodel text in the same blue.
                    span = new SpanUtils()
                            .color("订单类型：", Color.parseColor("#999999"))
                            .color("内部订单", Color.parseColor("#308CF4"))
                            .builder();
                    // 无回单信息视为未上传
                    if (TextUtils.isEmpty(item.getReceiptinfo())) {
                        // The receipt state is reduced to "0" or "1" so that it passes the same
                        // check below as the isreceipt value of other orders.
                        reciptinfo = "0";
                    } else {
                        reciptinfo = "1";
                    }
                } else {
                    // new JSONObject throws JSONException when shipperinfo is not a JSON object,
                    // which sends control to the catch. optString returns "" for missing keys, so
                    // missing dates or times just drop out of the text. A missing end date and end
                    // time leave the text ending in "至".
                    JSONObject jsonObject = new JSONObject(item.getShipperinfo());
                    sProvince = item.getStartcity();
                    eProvince = item.getEndcity();
                    startTime = jsonObject.optString("startdate") + jsonObject.optString("starttime") + "至" + jsonObject.optString("enddate") + jsonObject.optString("endtime");
                    classname = jsonObject.optString("classname");
                    strweight = item.getStrweight();
                    strvolume = item.getStrvolume();
                    span = new SpanUtils()
                            .color("订单类型：", Color.parseColor("#999999"))
                            .color(item.getOrdermodel(), Color.parseColor("#308CF4"))
                            .builder();
                    reciptinfo = item.getIsreceipt();
                    String iscomment = item.getEatetoholder();
                    String number = item.getChsnumber();
                    // A null eatetoholder throws here and goes to the catch. Values other than "0"
                    // and "1" leave tv_comment's text unchanged.
                    if (iscomment.equals("0")) {
                        helper.setText(R.id.tv_comment, "评价货主");
                    } else if (iscomment.equals("1")) {
                        helper.setText(R.id.tv_comment, "已评价");
                    }
                    // A positive chsnumber relabels the allocation button "承运车辆". Zero or a
                    // negative number gives "订单分配". A string Integer.valueOf cannot parse throws
                    // NumberFormatException into the catch.
                    if (Integer.valueOf(number) > 0) {
                        helper.setText(R.id.tv_divide, "承运车辆");
                    } else {
                        helper.setText(R.id.tv_divide, "订单分配");
                    }
                }
                // Values other than "0" or "1" set no text, so tv_back_pic keeps its layout or
                // previously bound label.
                if (reciptinfo.equals("0")) {
                    helper.setText(R.id.tv_back_pic, "上传回单");
                } else if (reciptinfo.equals("1")) {
                    helper.setText(R.id.tv_back_pic, "查看回单");
                }
                // Child clicks are registered for every action button, whatever its visibility.
                // Which buttons can actually be tapped depends only on the visibility set above.
                helper.setText(R.id.tv_type, span)
                        .setText(R.id.tv_start_address, sProvince)
                        .setText(R.id.tv_end_address, eProvince)
                        .setText(R.id.tv_time, startTime)
                        .setText(R.id.tv_good_type, classname)
                        .setText(R.id.tv_good_weight, strweight + "吨")
                        .setText(R.id.tv_good_volume, strvolume + "方")
                        .setText(R.id.tv_order_amount, item.getOrderamount() + "元")
                        .addOnClickListener(R.id.tv_cancel)
                        .addOnClickListener(R.id.tv_divide)
                        .addOnClickListener(R.id.tv_back_pic)
                        .addOnClickListener(R.id.tv_change_request)
                        .addOnClickListener(R.id.tv_change_money)
                        .addOnClickListener(R.id.tv_ts)
                        .addOnClickListener(R.id.tv_comment)
                        .addOnClickListener(R.id.tv_tx)
                        .addOnClickListener(R.id.tv_load_good)
                        .addOnClickListener(R.id.tv_arrive)
                        .addOnClickListener(R.id.tv_confirm_exception);
            } catch (Exception e) {
                // The fallback uses startcity and endcity even for internal orders. It leaves
                // tv_type, tv_time and tv_good_type untouched, so they keep earlier text, and any
                // setText already done in the try before the throw stays in place.
                e.printStackTrace();
                helper.setText(R.id.tv_start_address, item.getStartcity())
                        .setText(R.id.tv_end_address, item.getEndcity())
                        .setText(R.id.tv_good_weight, item.getStrweight() + "吨")
                        .setText(R.id.tv_good_volume, item.getStrvolume() + "方")
                        .setText(R.id.tv_order_amount, item.getOrderamount() + "元")
                        .addOnClickListener(R.id.tv_cancel)
                        .addOnClickListener(R.id.tv_divide)
                        .addOnClickListener(R.id.tv_back_pic)
                        .addOnClickListener(R.id.tv_change_request)
                        .addOnClickListener(R.id.tv_change_money)
                        .addOnClickListener(R.id.tv_ts)
                        .addOnClickListener(R.id.tv_comment)
                        .addOnClickListener(R.id.tv_tx)
                        .addOnClickListener(R.id.tv_load_good)
                        .addOnClickListener(R.id.tv_arrive)
                        .addOnClickListener(R.id.tv_confirm_exception);
            }
    }

    /**
     * The button code in convert only ever makes buttons visible. This reset therefore turns off
     * buttons left over from the order a recycled row showed before. It walks only the direct
     * children of layout_btns and sets each to GONE, so hidden buttons take no space.
     */
    private void hideView(BaseViewHolder helper) {
        LinearLayout layout = helper.getView(R.id.layout_btns);
        int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = layout.getChildAt(i);
            view.setVisibility(View.GONE);
        }
    }
}
