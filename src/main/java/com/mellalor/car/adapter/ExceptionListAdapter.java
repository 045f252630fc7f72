/*
 * Binds claim rows with the order key, shipper name, claimed amount and reason, then styles a
 * status from the affairs code. Code 0 shows the waiting label in colorPrimary, and its accept and
 * reject buttons are visible child click targets. Codes 1 and 100 show their closed labels in
 * text9 and hide both buttons.
 */
package com.mellalor.car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellalor.car.R;
import com.mellalor.car.bean.net.ExceptionListBean;

public class ExceptionListAdapter extends BaseQuickAdapter<ExceptionListBean.ResultBean, BaseViewHolder> {
    public ExceptionListAdapter() {
        super(R.layout.item_exception);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExceptionListBean.ResultBean item) {
        helper.setText(R.id.tv1, "订单编号：" + item.getOrderkey())
                .setText(R.id.tv3, item.getShippername())
                .setText(R.id.tv4, item.getDamageamout())
                .setText(R.id.tv5, "理赔原因：" + item.getDamageremark())
                .addOnClickListener(R.id.tv_no)
                .addOnClickListener(R.id.tv_yes);
        // Any other code matches no case, so tv2 and the buttons keep whatever the recycled holder
        // last showed. A null code throws from the string switch.
        switch (item.getAffairs()) {
            case "0":
                helper.setText(R.id.tv2, "等待同意")
                        .setTextColor(R.id.tv2, mContext.getResources().getColor(R.color.colorPrimary))
                        .setGone(R.id.tv_yes, true)
                        .setGone(R.id.tv_no, true);
                break;
            case "1":
                helper.setText(R.id.tv2, "已同意")
                        .setTextColor(R.id.tv2, mContext.getResources().getColor(R.color.text9))
                        .setGone(R.id.tv_yes, false)
                        .setGone(R.id.tv_no, false);
                break;
            case "100":
                helper.setText(R.id.tv2, "已拒绝")
                        .setTextColor(R.id.tv2, mContext.getResources().getColor(R.color.text9))
                        .setGone(R.id.tv_yes, false)
                        .setGone(R.id.tv_no, false);
                break;

        }
    }
}
