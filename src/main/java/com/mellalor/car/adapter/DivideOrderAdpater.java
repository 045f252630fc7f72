/*
 * Binds one row per split of an order: a circular driver avatar, the driver name, weight and
 * amount, and the vehicle details once a vehicle is chosen. The delete, driver picker, car picker,
 * weight and money views are child click targets, so the host screen can edit each split in place.
 */
package com.mellalor.car.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellalor.car.R;
import com.mellalor.car.base.GlideApp;
import com.mellalor.car.bean.model.DivideItemModel;
import com.mellalor.car.utils.Constant;

public class DivideOrderAdpater extends BaseQuickAdapter<DivideItemModel, BaseViewHolder> {
    public DivideOrderAdpater() {
        super(R.layout.item_divide_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, DivideItemModel item) {
        GlideApp.with(mContext)
                .load(Constant.fillThumbPath(item.getDriverThumb()))
                .circleCrop()
                .placeholder(R.drawable.ic_default_user_photo)
                .into((ImageView) helper.getView(R.id.iv_photo));
        helper.setText(R.id.tv_driver_name, item.getDriverName())
                .setText(R.id.tv_weight, item.getStrweight())
                .setText(R.id.tv_money, item.getOrderamount())
                .setText(R.id.tv_car_num, "")
                .setText(R.id.tv_car_info, "")
                .addOnClickListener(R.id.tv_del)
                .addOnClickListener(R.id.layout_choose_driver)
                .addOnClickListener(R.id.layout_choose_car)
                .addOnClickListener(R.id.tv_weight)
                .addOnClickListener(R.id.tv_money);
        // With a vehicle id the hint is hidden and the info reads mode, length and weight. For
        // example, mode X, length 9.6 and weight 30 give "X 9.6米 30吨". Without a vehicle id the
        // hint is shown.
        if (!TextUtils.isEmpty(item.getVehicleId())) {
            helper.setGone(R.id.tv_hint, false)
                    .setText(R.id.tv_car_num, item.getVehicleNum())
                    .setText(R.id.tv_car_info, item.getVehicleMode() + " "
                            + item.getVehicleLength() + "米 "
                            + item.getVehicleWeight() + "吨");
        } else {
            helper.setGone(R.id.tv_hint, true);
        }
    }
}
