/*
 * Shows a help or news list row with its title, time and a center-cropped thumbnail, using a gray
 * colour placeholder while the image loads.
 */
package com.mellalor.car.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellalor.car.R;
import com.mellalor.car.base.GlideApp;
import com.mellalor.car.bean.net.HelpListBean;
import com.mellalor.car.utils.Constant;

public class NewsListAdapter extends BaseQuickAdapter<HelpListBean.ResultBean, BaseViewHolder> {

    public NewsListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpListBean.ResultBean item) {
        helper.setText(R.id.tv_title, item.getStrtitle())
                .setText(R.id.tv_time, item.getAddtime());
        ImageView iv = helper.getView(R.id.iv);
        // Glide is bound to the ImageView itself. The request follows that view, and a new into()
        // on the same view replaces the previous row's load when the row is recycled.
        GlideApp.with(iv)
                .load(Constant.fillThumbPath(item.getThumb()))
                .placeholder(R.color.bg_gray)
                .centerCrop()
                .into(iv);
    }
}
