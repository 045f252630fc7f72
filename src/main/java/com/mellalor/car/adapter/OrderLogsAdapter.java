/*
 * Binds an order log entry's text and time, and marks the first row with a blue icon while all
 * later rows get a gray one.
 */
package com.mellalor.car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellalor.car.R;
import com.mellalor.car.bean.net.OrderLogsBean;

public class OrderLogsAdapter extends BaseQuickAdapter<OrderLogsBean.ResultBean, BaseViewHolder> {

    public OrderLogsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderLogsBean.ResultBean item) {
        helper.setText(R.id.tv1, item.getStrcontext())
                .setText(R.id.tv2, item.getAddtime());
        // Both branches set the icon, so a recycled row never keeps the blue marker from position
        // 0. Only the row the adapter reports at position 0 gets it.
        if (helper.getAdapterPosition() == 0) {
            helper.setImageResource(R.id.iv, R.drawable.ic_log_blue);
        } else {
            helper.setImageResource(R.id.iv, R.drawable.ic_log_gray);
        }
    }
}
