/*
 * Lists orders to choose from. Each row shows a status label, a coloured order-type line, the
 * route, the time window and cargo details. The status comes from the affairs code, and the
 * exception flag overrides it. The other fields come partly from the bean and partly from the
 * shipper JSON, which is parsed on each bind.
 */
package com.mellalor.car.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellalor.car.R;
import com.mellalor.car.bean.net.OrderListBean;
import com.mellalor.fastlib.utils.SpanUtils;

import org.json.JSONObject;

public class ChooseOrderListAdapter extends BaseQuickAdapter<OrderListBean.ResultBean, BaseViewHolder> {


    public ChooseOrderListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListBean.ResultBean resultBean) {
        String affairs = null;
        // Maps the affairs codes to labels: "0" awaiting loading, "1" not delivered, "2" awaiting
        // receipt, "3" unsettled, "255" done, and "9", "8", "7" modified, restarted and paused.
        switch (resultBean.getAffairs()) {
            case "0":
                affairs = "待装货";
                break;
            case "1":
                affairs = "未送达";
                break;
            case "2":
                affairs = "待收货";
                break;
            case "3":
                affairs = "未结清";
                break;
            case "255":
                affairs = "已完成";
                break;
            case "9":
                affairs = "已修改";
                break;
            case "8":
                affairs = "已重启";
                break;
            case "7":
                affairs = "已暂停";
                break;
        }
        // unknown states leave the current text untouched
        if (affairs != null) {
            holder.setText(R.id.tv_state, affairs);
        }

        // Checked after the switch so that an exception order shows the exception label whatever
        // its affairs code.
        if (resultBean.getIsexception().equals("1")) {
            holder.setText(R.id.tv_state, "异常单");
        }

        // A broad catch, so null or bad shipper info clears the row's detail fields instead
        // of crashing.
        try {
            JSONObject object = new JSONObject(resultBean.getShipperinfo());
            String endcity = resultBean.getEndcity();
            String startcity = resultBean.getStartcity();
            String ordermodel = resultBean.getOrdermodel();
            // Start date and time are joined with no separator, then "至" links them to the end
            // pair: startdate "D1", starttime "T1", enddate "D2" and endtime "T2" give
            // "D1T1至D2T2".
            String time = object.optString("startdate") + object.optString("starttime")
                    + "至" + object.optString("enddate") + object.optString("endtime");

            String goodType = object.optString("classname");
            String weight = object.optString("strweight");
            String volume = object.optString("strvolume");

            // The label stays grey and the order model blue, built as one spanned string for
            // tv_type.
            CharSequence typeStr = new SpanUtils()
                    .color("订单类型：", Color.parseColor("#999999"))
                    .color(ordermodel, Color.parseColor("#308CF4"))
                    .builder();

            // Units are appended here: weight "5" shows as "5吨" and volume "12" as "12方".
            holder.setText(R.id.tv_type, typeStr)
                    .setText(R.id.tv_start_address, startcity)
                    .setText(R.id.tv_end_address, endcity)
                    .setText(R.id.tv_time, time)
                    .setText(R.id.tv_good_type, goodType)
                    .setText(R.id.tv_good_weight, weight + "吨")
                    .setText(R.id.tv_good_volume, volume + "方");
        } catch (Exception e) {
            e.printStackTrace();
            holder.setText(R.id.tv_type, "")
                    .setText(R.id.tv_start_address, resultBean.getStartcity())
                    .setText(R.id.tv_end_address, resultBean.getEndcity())
                    .setText(R.id.tv_time, "")
                    .setText(R.id.tv_good_type, "")
                    .setText(R.id.tv_good_weight, "")
                    .setText(R.id.tv_good_volume, "");
        }
    }
}
