/*
 * Fills one row per receiver-driver record, using the layout the caller passes in. Each row shows
 * a cropped avatar, the nickname, the mobile number and the binding-time label, and iv_call is the
 * only child reported as a click.
 */
package com.mellalor.car.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellalor.car.R;
import com.mellalor.car.base.GlideApp;
import com.mellalor.car.bean.net.ReceiverDriverBean;
import com.mellalor.car.utils.Constant;

/**
 * 业务员下收货机adapter
 */
public class ReceiverDriverAdapter extends BaseQuickAdapter<ReceiverDriverBean.ResultBean,BaseViewHolder>{

    public ReceiverDriverAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiverDriverBean.ResultBean item) {
        ImageView imageView = (ImageView)helper.getView(R.id.iv);
        GlideApp.with(imageView).load(Constant.fillThumbPath(item.getThumb())).centerCrop().placeholder(R.drawable.ic_default_user_photo)
                .into(imageView);
        // addtime is appended after the 绑定时间 label exactly as the bean holds it, with no parsing
        // or formatting.
        helper.setText(R.id.tv_name,item.getNickname())
                .setText(R.id.tv_phone,item.getStrmobile())
                .setText(R.id.tv_time,"绑定时间:"+item.getAddtime())
                .addOnClickListener(R.id.iv_call);
    }
}
