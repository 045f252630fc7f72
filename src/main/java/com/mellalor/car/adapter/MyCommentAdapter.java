/*
 * Fills a comment row from a MyCommentBean result. Glide loads the reviewer's thumbnail as a
 * circle, with a default user image as placeholder, and the commenter's name, star rating, time,
 * text and tags are shown beside it.
 */
package com.mellalor.car.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellalor.car.R;
import com.mellalor.car.base.GlideApp;
import com.mellalor.car.bean.net.MyCommentBean;
import com.mellalor.car.utils.Constant;

public class MyCommentAdapter extends BaseQuickAdapter<MyCommentBean.ResultBean, BaseViewHolder> {

    public MyCommentAdapter() {
        // The row layout is fixed here, unlike the list adapters that take their layout id from
        // the caller.
        super(R.layout.item_more_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCommentBean.ResultBean item) {
        GlideApp.with(mContext)
                .load(Constant.fillThumbPath(item.getThumb()))
                .circleCrop()
                .placeholder(R.drawable.ic_default_user_photo)
                .into((ImageView) helper.getView(R.id.iv_photo));
        // The star count arrives as a string, and Float.valueOf parses it for the RatingBar; a
        // value it cannot parse throws NumberFormatException.
        helper.setText(R.id.tv_name, item.getNickname())
                .setRating(R.id.ratingBar, Float.valueOf(item.getStarnumber()))
                .setText(R.id.tv_time, item.getAddtime())
                .setText(R.id.tv_remark, item.getStrcontext())
                .setText(R.id.tv_tag, item.getStrtags());
    }
}
