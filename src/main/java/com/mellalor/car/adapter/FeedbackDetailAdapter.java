/*
 * Shows a feedback thread as chat bubbles, with each row's layout chosen from the item type that
 * its bean reports. MSG_KE_FU rows use item_chat1 and fill tv_from. MSG_IS_ME rows use item_chat2,
 * fill tv_to and load the user's saved avatar. Each row also shows the item's add time.
 */
package com.mellalor.car.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellalor.car.R;
import com.mellalor.car.base.GlideApp;
import com.mellalor.car.bean.net.FeedbackDetailBean;
import com.mellalor.car.utils.Constant;
import com.mellalor.car.utils.SPUtils;

import java.util.List;

public class FeedbackDetailAdapter extends BaseMultiItemQuickAdapter<FeedbackDetailBean.ParamsBean.TabBean, BaseViewHolder> {

    /**
     * View type ids. Each must equal the item type a bean reports so that the adapter inflates the
     * layout registered for it in the constructor.
     */
    public static final int MSG_KE_FU = 1;
    public static final int MSG_IS_ME = 2;

    public FeedbackDetailAdapter(List<FeedbackDetailBean.ParamsBean.TabBean> data) {
        super(data);
        addItemType(MSG_KE_FU, R.layout.item_chat1);
        addItemType(MSG_IS_ME, R.layout.item_chat2);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackDetailBean.ParamsBean.TabBean item) {
        switch (helper.getItemViewType()) {
            case MSG_KE_FU:
                helper.setText(R.id.tv_from, item.getStrcontext())
                        .setText(R.id.tv_time, item.getAddtime());
                break;
            case MSG_IS_ME:
                helper.setText(R.id.tv_to, item.getStrcontext())
                        .setText(R.id.tv_time, item.getAddtime());
                ImageView avatar = helper.getView(R.id.iv_to);
                // The avatar path comes from the "thumb" preference, which defaults to empty, and
                // is expanded by Constant.fillThumbPath. The default user photo shows while the
                // image loads.
                String thumb = Constant.fillThumbPath(SPUtils.getPrefString("thumb", ""));
                GlideApp.with(avatar)
                        .load(Constant.fillThumbPath(thumb))
                        .placeholder(R.drawable.ic_default_user_photo)
                        .circleCrop()
                        .into(avatar);
                break;
        }
    }


}
