/*
 * Shows one bill entry per row, with remark, mode and time as given and the amount signed by its
 * affairs code.
 */
package com.mellalor.car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellalor.car.R;
import com.mellalor.car.bean.net.BillListBean;

public class BillListAdapter extends BaseQuickAdapter<BillListBean.ResultBean, BaseViewHolder> {


    public BillListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, BillListBean.ResultBean resultBean) {
        // Only affairs "1" gets a plus sign; any other code, such as "0", is shown as outgoing, so
        // amount "50" becomes "+50" or "-50".
        String money = resultBean.getAffairs().equals("1") ?
                "+" + resultBean.getAmount() : "-" + resultBean.getAmount();
        holder.setText(R.id.tv1, resultBean.getRemark())
                .setText(R.id.tv2, resultBean.getMode())
                .setText(R.id.tv3, resultBean.getAddtime())
                .setText(R.id.tv4, money);

    }
}
