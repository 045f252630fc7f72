/*
 * Renders price-change requests. Each row shows the fare model with what was changed, the status
 * text, the previous and new amounts, the remark and the time. The tv_no and tv_yes buttons report
 * to the adapter's child-click listener, and their row is shown only for affairs "0".
 */
package com.mellalor.car.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellalor.car.R;
import com.mellalor.car.bean.net.ChangeListBean;

public class ChangeListAdapter extends BaseQuickAdapter<ChangeListBean.ResultBean, BaseViewHolder> {


    public ChangeListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChangeListBean.ResultBean resultBean) {
        View line = holder.getView(R.id.line);
        View layoutBottom = holder.getView(R.id.layout_bottom);

        String state = "";
        // "0" shows the divider and the button row; "1", "2" and "100" hide them, with "2" and
        // "100" sharing one label. Any other code leaves state empty.
        switch (resultBean.getAffairs()) {
            case "0":
                //等待同意
                state = "等待同意";
                line.setVisibility(View.VISIBLE);
                layoutBottom.setVisibility(View.VISIBLE);
                break;
            case "1":
                //车主同意
                state = "车主同意";
                line.setVisibility(View.GONE);
                layoutBottom.setVisibility(View.GONE);
                break;
            case "2"://车主拒绝
            case "100":
                state = "车主拒绝";
                line.setVisibility(View.GONE);
                layoutBottom.setVisibility(View.GONE);
                break;
        }

        String faremodel = resultBean.getFaremodel();
        // Model "0" appends the oil-card note and "1" the freight note; other models show the fare
        // model alone.
        if (resultBean.getModel().equals("0")) {
            faremodel = faremodel + " 修改油卡";
        } else if (resultBean.getModel().equals("1")) {
            faremodel = faremodel + " 修改运费";
        }

        holder.setText(R.id.tv1, faremodel)
                .setText(R.id.tv2, "改价状态:" + state)
                .setText(R.id.tv3, "¥" + resultBean.getLastamount())
                .setText(R.id.tv4, "¥" + resultBean.getAmount())
                .setText(R.id.tv5, "备注:" + resultBean.getRemark())
                .setText(R.id.tv6, resultBean.getAddtime())
                .addOnClickListener(R.id.tv_no)
                .addOnClickListener(R.id.tv_yes)
        ;

    }
}
