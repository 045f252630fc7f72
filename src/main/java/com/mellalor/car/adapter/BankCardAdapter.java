/*
 * Fills each bank-card row: tv1 gets the bank name and tv2 the account number after it passes
 * through HideDataUtil.hideCardNo. The row layout id comes from the caller.
 */
package com.mellalor.car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellalor.car.R;
import com.mellalor.car.bean.net.BankListBean;
import com.mellalor.car.utils.HideDataUtil;

public class BankCardAdapter extends BaseQuickAdapter<BankListBean.ResultBean, BaseViewHolder> {


    public BankCardAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, BankListBean.ResultBean resultBean) {
        holder.setText(R.id.tv1, resultBean.getBankname())
                .setText(R.id.tv2, HideDataUtil.hideCardNo(resultBean.getBankaccount()));

    }
}
