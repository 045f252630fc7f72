/*
 * Binds each order receiver record to one row of the layout the caller passes in. Each row gets a
 * cropped avatar loaded through Glide, the name and the mobile number, and iv_call and tv_del are
 * wired as child clicks for the owning screen.
 */
package com.mellalor.car.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellalor.car.R;
import com.mellalor.car.base.GlideApp;
import com.mellalor.car.bean.net.OrderReceiverBean;
import com.mellalor.car.utils.Constant;

/**
 * 订单收货人adapter
 */
public class OrderReceiverAdapter extends BaseQuickAdapter<OrderReceiverBean.ResultBean,BaseViewHolder>{

    public OrderReceiverAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderReceiverBean.ResultBean item) {
        // The layout passed to the constructor must hold an ImageView with id iv, or this cast
        // fails. The placeholder shows until the thumbnail loads.
        ImageView imageView = (ImageView)helper.getView(R.id.iv);
        GlideApp.with(imageView).load(Constant.fillThumbPath(item.getFormthumb())).centerCrop().placeholder(R.drawable.ic_default_user_photo)
                .into(imageView);
        helper.setText(R.id.tv_name,item.getFormname())
                .setText(R.id.tv_phone,item.getFormmobile())
                .addOnClickListener(R.id.iv_call)
                .addOnClickListener(R.id.tv_del);
    }
}
