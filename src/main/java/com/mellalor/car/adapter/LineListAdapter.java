/*
 * Binds each saved route's start and end cities into tv1 and tv2. The row layout is supplied by
 * the caller through the constructor.
 */
package com.mellalor.car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellalor.car.R;
import com.mellalor.car.bean.net.LineListBean;

public class LineListAdapter extends BaseQuickAdapter<LineListBean.ResultBean, BaseViewHolder> {
    public LineListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LineListBean.ResultBean item) {
        helper.setText(R.id.tv1, item.getStartcity())
                .setText(R.id.tv2, item.getEndcity());
    }
}
