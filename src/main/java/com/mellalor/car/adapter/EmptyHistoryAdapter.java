/*
 * Binds each empty-truck listing to a row that shows the start and end cities, a labelled send
 * date, the load in tonnes and the add time. The delete and edit buttons are registered as child
 * click targets for the host screen.
 */
package com.mellalor.car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellalor.car.R;
import com.mellalor.car.bean.net.EmptyListBean;

public class EmptyHistoryAdapter extends BaseQuickAdapter<EmptyListBean.ResultBean, BaseViewHolder> {

    public EmptyHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmptyListBean.ResultBean item) {
        helper.setText(R.id.tv_city1, item.getStartcity())
                .setText(R.id.tv_city2, item.getEndcity())
                .setText(R.id.tv_start_time, "发车日期：" + item.getSenddate())
                .setText(R.id.tv_weight, "载量 ：" + item.getSvehicleweight() + "吨")
                .setText(R.id.tv_time, item.getAddtime())
                .addOnClickListener(R.id.tv_del)
                .addOnClickListener(R.id.tv_edit);
    }
}
