/*
 * Binds a cargo listing row: the owner's rounded thumbnail, route cities and counties, cargo
 * class, weight, volume, wanted truck model and length, owner name, distance, post time and VIP
 * level. The call and quote buttons are child click targets. The quote button's text and the owner
 * badge depend on the item's isoffer flag and owner model.
 */
package com.mellalor.car.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellalor.car.R;
import com.mellalor.car.base.GlideApp;
import com.mellalor.car.bean.net.GoodsListBean;
import com.mellalor.car.utils.Constant;
import com.mellalor.car.utils.StringUtils;
import com.mellalor.fastlib.utils.TimeFormatUtil;

import java.util.Date;
import java.util.Locale;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsListBean.ResultBean, BaseViewHolder> {

    public GoodsListAdapter() {
        super(R.layout.item_goods_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.ResultBean item) {
        // CenterCrop runs before RoundedCorners, so the image first fills the view and then its
        // corners are rounded by dp_4 converted to pixels.
        GlideApp.with(mContext)
                .load(Constant.fillThumbPath(item.getHuozhuthumb()))
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_4))))
                .placeholder(R.drawable.ic_default_car)
                .into((ImageView) helper.getView(R.id.iv_photo));
        // The add time is parsed into a Date so that StringUtils.getTimeFormatText can format it
        // ahead of the posted suffix.
        Date date = TimeFormatUtil.string2Date(item.getAddtime());
        // Distance is parsed with Double.valueOf and printed to one decimal under Locale.CHINA, so
        // "12.345" becomes 12.3. A non-numeric distance throws NumberFormatException. The bulk tag
        // is visible only when isbulkgoods is "1".
        helper.setText(R.id.tv_city1, item.getScity())
                .setText(R.id.tv_city2, item.getEcity())
                .setText(R.id.tv_area1, item.getScounty())
                .setText(R.id.tv_area2, item.getEcounty())
                .setText(R.id.tv_good_type, item.getClassname())
                .setText(R.id.tv_good_weight, item.getStrweight() + "吨")
                .setText(R.id.tv_good_volume, item.getStrvolume() + "方")
                .setText(R.id.tv_car_type, item.getSvehiclemodel())
                .setText(R.id.tv_car_length, item.getSvehiclelength() + "米")
                .setText(R.id.tv_name, item.getHuozhuname())
                .setText(R.id.tv_distance, "距离我" + String.format(Locale.CHINA, "%.1f", Double.valueOf(item.getDistance())) + "公里")
                .setText(R.id.tv_time, StringUtils.getTimeFormatText(date) + "发布")
                .setText(R.id.tv_vip, "vip" + item.getViplevel())
                .addOnClickListener(R.id.iv_call)
                .addOnClickListener(R.id.tv_get_order)
                .setVisible(R.id.tv_big, item.getIsbulkgoods().equals("1"));
        // Both branches set the button text, so a recycled holder never keeps the other label.
        if (item.getIsoffer().equals("1")) {
            helper.setText(R.id.tv_get_order, "重新报价");
        } else {
            helper.setText(R.id.tv_get_order, "报价");

        }
        // Only these two owner models set the badge image. Any other model leaves iv_type as the
        // layout or the recycled row left it.
        switch (item.getHuozhumodel()) {
            case "货主账号":
                //设置v1
                helper.setImageResource(R.id.iv_type, R.drawable.ic_ver1);
                break;
            case "物流企业":
                //设置v2
                helper.setImageResource(R.id.iv_type, R.drawable.ic_ver2);
                break;
        }
    }

}
