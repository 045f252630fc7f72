/*
 * Binds each feedback entry's text and time, then labels it read or unread from its isread flag.
 * Only the value "1" counts as read and is shown in text9. Any other value shows the unread label
 * in the red colour resource, and a null flag throws on equals.
 */
package com.mellalor.car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellalor.car.R;
import com.mellalor.car.base.AppApplication;
import com.mellalor.car.bean.net.FeedbackListBean;

public class FeedbackListAdapter extends BaseQuickAdapter<FeedbackListBean.ResultBean, BaseViewHolder> {
    public FeedbackListAdapter() {
        super(R.layout.item_feedback);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackListBean.ResultBean item) {
        helper.setText(R.id.tv_title, item.getStrcontext())
                .setText(R.id.tv_time, item.getAddtime());
        if (item.getIsread().equals("1")) {
            helper.setText(R.id.tv_state, "已读")
                    .setTextColor(R.id.tv_state, AppApplication.getContext().getResources().getColor(R.color.text9));

        } else {
            helper.setText(R.id.tv_state, "未读")
                    .setTextColor(R.id.tv_state, AppApplication.getContext().getResources().getColor(R.color.red));
        }
    }
}
