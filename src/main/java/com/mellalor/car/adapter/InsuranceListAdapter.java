/*
 * Binds insurance policy rows: the policy number when one exists, a status label from the affairs
 * code, the route, a cargo summary, the service fee, the insured amount and the creation time.
 * Each item is also logged through Logger at error level every time it is bound.
 */
package com.mellalor.car.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.mellalor.car.R;
import com.mellalor.car.bean.net.InsuranceListBean;

public class InsuranceListAdapter extends BaseQuickAdapter<InsuranceListBean.ResultBean, BaseViewHolder> {
    public InsuranceListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, InsuranceListBean.ResultBean item) {
        Logger.e(item.toString());
        // An empty or null safercode blanks tv1 instead of showing a bare prefix, which also
        // clears text left over from a recycled row.
        if (TextUtils.isEmpty(item.getSafercode())) {
            helper.setText(R.id.tv1, "");
        } else {
            helper.setText(R.id.tv1, "保单号:" + item.getSafercode());
        }
        // Codes 0, 1 and 100 each set a status label. Any other code leaves tv2 with its previous
        // text, and a null code throws.
        switch (item.getAffairs()) {
            case "0":
                helper.setText(R.id.tv2, "申请中");
                break;
            case "1":
                helper.setText(R.id.tv2, "已投保");
                break;
            case "100":
                helper.setText(R.id.tv2, "已驳回");
                break;
        }
        helper.setText(R.id.tv3, item.getStartcity())
                .setText(R.id.tv4, item.getEndcity())
                .setText(R.id.tv5, item.getStrweight() + "吨" + item.getStrvolume() + "方 " + item.getClassname() + " " + item.getLicensecode())
                .setText(R.id.tv6, "中国平安保险" + item.getServiceamount() + "元")
                .setText(R.id.tv7, "¥" + item.getSaferamount())
                .setText(R.id.tv8, "创建时间:" + item.getAddtime());
    }
}
