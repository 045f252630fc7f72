/*
 * Binds each price-change record to a list row: the affairs code becomes a status label, and both
 * amounts get a yuan-sign prefix.
 */
package com.mellalor.car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellalor.car.R;
import com.mellalor.car.bean.net.ChangeListBean;

public class MyChangeListAdapter extends BaseQuickAdapter<ChangeListBean.ResultBean, BaseViewHolder> {

    public MyChangeListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeListBean.ResultBean item) {
        // state stays empty for any affairs code other than "0", "1" or "100", so the row then
        // shows "改价状态:" with nothing after it.
        String state = "";
        switch (item.getAffairs()) {
            case "0":
                state = "等待同意";
                break;
            case "1":
                state = "货主同意";
                break;
            case "100":
                state= "货主拒绝";
                break;
        }
        helper.setText(R.id.tv1, item.getFaremodel())
                .setText(R.id.tv2, "改价状态:" + state)
                .setText(R.id.tv3, "¥" + item.getLastamount())
                .setText(R.id.tv4, "¥" + item.getAmount())
                .setText(R.id.tv5, "备注:" + item.getRemark())
                .setText(R.id.tv6, item.getAddtime());
    }
}
