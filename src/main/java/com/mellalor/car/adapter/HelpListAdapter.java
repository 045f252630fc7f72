/*
 * Binds each help entry's title into the row's single text view, using the layout id that the
 * caller passes in.
 */
package com.mellalor.car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellalor.car.R;
import com.mellalor.car.bean.net.HelpListBean;

public class HelpListAdapter extends BaseQuickAdapter<HelpListBean.ResultBean, BaseViewHolder> {

    public HelpListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpListBean.ResultBean item) {
        helper.setText(R.id.tv, item.getStrtitle());
    }
}
