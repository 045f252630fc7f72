/*
 * Renders receiver search results in the layout the caller passes in. Each row shows an avatar,
 * the full name and the mobile number, and tv_add is the single child whose clicks reach the
 * screen.
 */
package com.mellalor.car.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellalor.car.R;
import com.mellalor.car.base.GlideApp;
import com.mellalor.car.bean.net.SearchReceiverBean;
import com.mellalor.car.utils.Constant;

/**
 * 搜索收货人,会员adapter
 */
public class SearchReceiverAdapter extends BaseQuickAdapter<SearchReceiverBean.ResultBean,BaseViewHolder>{

    public SearchReceiverAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchReceiverBean.ResultBean item) {
        ImageView imageView = (ImageView)helper.getView(R.id.iv);
        GlideApp.with(imageView).load(Constant.fillThumbPath(item.getThumb())).placeholder(R.drawable.ic_default_user_photo).centerCrop()
                .into(imageView);

        // The name here comes from getFullname rather than a nickname. Because tv_add is the only
        // clickable child, the item-child listener only ever sees that id.
        helper.setText(R.id.tv_name,item.getFullname())
                .setText(R.id.tv_phone,item.getStrmobile())
                .addOnClickListener(R.id.tv_add);
    }
}
