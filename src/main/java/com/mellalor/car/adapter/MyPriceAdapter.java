/*
 * Binds a quote record to a row: a cropped, rounded thumbnail, the start and end of the route,
 * cargo and vehicle details with units, the quoter's name and VIP level, and the quoted price. The
 * call and delete buttons are registered as child clicks, so the screen holding this adapter
 * handles them through the adapter's child-click listener. Two code switches then set the
 * source-state text and the account-type badge.
 */
package com.mellalor.car.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellalor.car.R;
import com.mellalor.car.base.GlideApp;
import com.mellalor.car.bean.net.MyPriceBean;
import com.mellalor.car.utils.Constant;
import com.mellalor.fastlib.utils.TimeFormatUtil;

public class MyPriceAdapter extends BaseQuickAdapter<MyPriceBean.ResultBean, BaseViewHolder> {

    public MyPriceAdapter() {
        super(R.layout.item_my_price);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPriceBean.ResultBean item) {
        // MultiTransformation applies CenterCrop before RoundedCorners, so the dp_4 corner radius
        // is cut on the already-cropped bitmap and the corners stay visible.
        GlideApp.with(mContext)
                .load(Constant.fillThumbPath(item.getThumb()))
                .transform(new MultiTransformation<Bitmap>(new CenterCrop(),new RoundedCorners(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_4))))
                .placeholder(R.drawable.ic_default_car)
                .into((ImageView) helper.getView(R.id.iv_photo));
        TimeFormatUtil.string2Date(item.getAddtime());
        helper.setText(R.id.tv_city1, item.getScity())
                .setText(R.id.tv_city2, item.getEcity())
                .setText(R.id.tv_area1, item.getScounty())
                .setText(R.id.tv_area2, item.getEcounty())
                .setText(R.id.tv_good_type, item.getClassname())
                .setText(R.id.tv_good_weight, item.getStrweight() + "吨")
                .setText(R.id.tv_good_volume, item.getStrvolume() + "方")
                .setText(R.id.tv_car_type, item.getSvehiclemodel())
                .setText(R.id.tv_car_length, item.getSvehiclelength() + "米")
                .setText(R.id.tv_name, item.getFullname())
                .setText(R.id.tv_vip,"vip" + item.getViplevel())
                .setVisible(R.id.tv_big, item.getIsbulkgoods().equals("1"))
                .addOnClickListener(R.id.iv_call)
                .addOnClickListener(R.id.tv_del)
                .setText(R.id.tv_price, "报价：" + item.getAmount() + "元");
        // Only codes "0", "1" and "100" set tv_state. Any other code leaves the text from the
        // layout or from the item this recycled row showed before.
        switch (item.getShipperaffairs()) {
            case "0":
                helper.setText(R.id.tv_state, "货源状态：未承运");
                break;
            case "1":
                helper.setText(R.id.tv_state, "货源状态：已承运");
                break;
            case "100":
                helper.setText(R.id.tv_state, "货源状态：已取消");
                break;
        }
        // Account types other than these two strings set no image, so iv_type keeps whatever
        // drawable it already had.
        switch (item.getUsermodel()) {
            case "货主账号":
                helper.setImageResource(R.id.iv_type, R.drawable.ic_ver1);
                break;
            case "物流企业":
                helper.setImageResource(R.id.iv_type, R.drawable.ic_ver2);
                break;
        }
    }
}
