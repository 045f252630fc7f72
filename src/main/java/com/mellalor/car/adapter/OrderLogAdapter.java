/*
 * Renders an order log entry as one styled line, with the operator name in the primary colour and
 * the log text in the text3 colour, each followed by a space, plus the entry time below.
 */
package com.mellalor.car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellalor.car.R;
import com.mellalor.car.bean.net.LogListBean;
import com.mellalor.fastlib.utils.SpanUtils;

public class OrderLogAdapter extends BaseQuickAdapter<LogListBean.ResultBean, BaseViewHolder> {

    public OrderLogAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogListBean.ResultBean item) {
        // SpanUtils keeps appended pieces in call order, so the operator name always comes before
        // the log text in the built span.
        SpanUtils utils = new SpanUtils();
        utils.color(item.getOperatename() + " ", mContext.getResources().getColor(R.color.colorPrimary))
                .color(item.getStrcontext() + " ", mContext.getResources().getColor(R.color.text3));
        helper.setText(R.id.tv1, utils.builder())
                .setText(R.id.tv2, item.getAddtime());
    }
}
