/*
 * Binds each sent goods order to the fixed item_send_order layout. convert loads the shipper
 * avatar and fills the route, cargo, publisher, time and VIP text. It then picks the state label
 * and the tv_yes/tv_no visibility from affairs, the account badge from huozhumodel, and the
 * vehicle and freight text from whether tmsshipperid is empty. setViewEnable is the one place that
 * shows or removes the two buttons.
 */
package com.mellalor.car.adapter;

import android.text.TextUtils;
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

/**
 * 发送过的订单adapter
 */
public class SendOrderAdapter extends BaseQuickAdapter<GoodsListBean.ResultBean, BaseViewHolder> {

    public SendOrderAdapter() {
        super(R.layout.item_send_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.ResultBean item) {
        //头像
        GlideApp.with(mContext)
                .load(Constant.fillThumbPath(item.getHuozhuthumb()))
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_4))))
                .placeholder(R.drawable.ic_default_car)
                .into((ImageView) helper.getView(R.id.iv_photo));

        Date date = TimeFormatUtil.string2Date(item.getAddtime());

        helper.setText(R.id.tv_city1, item.getScity())
                .setText(R.id.tv_city2, item.getEcity())
                .setText(R.id.tv_area1, item.getScounty())
                .setText(R.id.tv_area2, item.getEcounty())
                .setText(R.id.tv_good_type, item.getClassname())
                .setText(R.id.tv_good_weight, item.getStrweight() + "吨")
                .setText(R.id.tv_good_volume, item.getStrvolume() + "方")
                .setText(R.id.tv_name, item.getHuozhuname())
                .setText(R.id.tv_time, StringUtils.getTimeFormatText(date)+"发布")
                .setText(R.id.tv_vip,"vip"+item.getViplevel())
                .addOnClickListener(R.id.iv_call)
                .addOnClickListener(R.id.tv_yes)
                .addOnClickListener(R.id.tv_no)
                .setVisible(R.id.tv_big,item.getIsbulkgoods().equals("1"));

        //通过 affairs 的值来设定 是否已经承运或已经取消
        String affairs = item.getAffairs();
        // For open orders ("0") both buttons stay, while "1" and "100" remove them. Any other
        // value changes neither the label nor the buttons.
        switch (affairs) {
            case "0":
                helper.setText(R.id.tv_state, "未承运");
                setViewEnable(helper, true);
                break;
            case "1":
                helper.setText(R.id.tv_state, "已承运");
                setViewEnable(helper, false);
                break;
            case "100":
                helper.setText(R.id.tv_state, "已取消");
                setViewEnable(helper, false);
                break;
        }

        //ver1: 货主账号, ver2: 物流企业
        switch (item.getHuozhumodel()) {
            case "货主账号":
                helper.setImageResource(R.id.iv_type, R.drawable.ic_ver1);
                break;
            case "物流企业":
                helper.setImageResource(R.id.iv_type, R.drawable.ic_ver2);
                break;
        }

        // An empty tmsshipperid shows the vehicle model and length and a per-unit price, so an
        // amount of 500 yields 运费：500元/ followed by the defarymodel text. Otherwise the vehicle
        // views are hidden and the price reads 运费：500元 with no unit.
        if (TextUtils.isEmpty(item.getTmsshipperid())) {
            helper.setText(R.id.tv_car_type,item.getSvehiclemodel())
                    .setText(R.id.tv_car_length,item.getSvehiclelength() + "米")
                    .setText(R.id.tv_price,"运费："+item.getAmount()+"元/"+item.getDefarymodel())
                    .setVisible(R.id.tv_car_type,true)
                    .setVisible(R.id.tv_car_length,true);
        } else {
            helper.setVisible(R.id.tv_car_type,false)
                    .setVisible(R.id.tv_car_length,false)
                    .setText(R.id.tv_price,"运费："+item.getAmount()+"元");
        }
    }

    /**
     * setGone shows the view when isEnable is true and sets it to GONE when false, so the removed
     * buttons free their space in the row.
     */
    private void setViewEnable(BaseViewHolder helper, boolean isEnable) {
        helper.setGone(R.id.tv_yes, isEnable);
        helper.setGone(R.id.tv_no, isEnable);
    }
}
