/*
 * Lists receiver requests in the layout the caller passes in, reusing the receiver-driver bean.
 * Each row shows an avatar, the nickname, the mobile number and a 申请时间 label followed by the raw
 * addtime.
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
 * 收货机申请adapter
 */
public class UnBindReceiverRequestAdapter extends BaseQuickAdapter<ReceiverDriverBean.ResultBean,BaseViewHolder>{

    public UnBindReceiverRequestAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiverDriverBean.ResultBean item) {
        ImageView imageView = (ImageView)helper.getView(R.id.iv);
        GlideApp.with(imageView).load(Constant.fillThumbPath(item.getThumb())).centerCrop().placeholder(R.drawable.ic_default_user_photo)
                .into(imageView);
        helper.setText(R.id.tv_name,item.getNickname())
                .setText(R.id.tv_phone,item.getStrmobile())
                .setText(R.id.tv_time,"申请时间:"+item.getAddtime())
                .addOnClickListener(R.id.iv_call)
                .addOnClickListener(R.id.tv_cancel)
                .addOnClickListener(R.id.tv_agree);
    }
}
