/*
 * Binds review rows with a circular reviewer avatar, the reviewer name, a star rating, the time,
 * the review text and its tags.
 */
package com.mellalor.car.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellalor.car.R;
import com.mellalor.car.base.GlideApp;
import com.mellalor.car.bean.net.MoreCommentBean;
import com.mellalor.car.utils.Constant;

public class MoreCommentAdapter extends BaseQuickAdapter<MoreCommentBean.ResultBean, BaseViewHolder> {
    public MoreCommentAdapter() {
        super(R.layout.item_more_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreCommentBean.ResultBean item) {
        GlideApp.with(mContext)
                .load(Constant.fillThumbPath(item.getThumb()))
                .circleCrop()
                .placeholder(R.drawable.ic_default_user_photo)
                .into((ImageView) helper.getView(R.id.iv_photo));
        // Float.valueOf parses the star count text, so "4.5" fills four and a half stars.
        // Non-numeric text throws NumberFormatException, and null throws NullPointerException.
        helper.setText(R.id.tv_name, item.getFormname())
                .setRating(R.id.ratingBar, Float.valueOf(item.getStarnumber()))
                .setText(R.id.tv_time, item.getAddtime())
                .setText(R.id.tv_remark, item.getStrcontext())
                .setText(R.id.tv_tag, item.getStrtags());
    }
}
