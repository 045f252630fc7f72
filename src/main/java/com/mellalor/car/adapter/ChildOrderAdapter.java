/*
 * Shows one child order per row in the item_child_order layout, parsing driver and vehicle details
 * from JSON strings on each bind. The driver photo loads through Glide cropped to a circle, and
 * the call and route views report to the adapter's child-click listener.
 */
package com.mellalor.car.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellalor.car.R;
import com.mellalor.car.base.GlideApp;
import com.mellalor.car.bean.net.ChildOrdersBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ChildOrderAdapter extends BaseQuickAdapter<ChildOrdersBean.ResultBean, BaseViewHolder> {


    public ChildOrderAdapter() {
        super(R.layout.item_child_order);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChildOrdersBean.ResultBean resultBean) {
        // Malformed JSON clears the driver and vehicle details so a recycled row shows no old content.
        try {
            // Both objects are parsed before any view is touched, so a bad vehicle string sends
            // the row to the catch even when the driver string is valid.
            JSONObject object = new JSONObject(resultBean.getDriverinfo());
            JSONObject object1 = new JSONObject(resultBean.getVehicleinfo());

            GlideApp.with(mContext).load(object.optString("thumb"))
                    .circleCrop()
                    .placeholder(R.drawable.ic_default_user_photo)
                    .into((ImageView) holder.getView(R.id.iv_photo));
            // optString gives an empty string for a missing key; model "X", length "4.2" and
            // weight "10" read as "X 4.2米 10方".
            holder.setText(R.id.tv_name, object.optString("fullname"))
                    .addOnClickListener(R.id.iv_call)
                    .addOnClickListener(R.id.tv_route)
                    .setText(R.id.tv_car_num, object1.optString("licensecode"))
                    .setText(R.id.tv_car_info, object1.optString("svehiclemodel") + " "
                            + object1.optString("svehiclelength") + "米 "
                            + object1.optString("svehicleweight") + "方")
                    .setText(R.id.tv_weight, resultBean.getStrweight())
                    .setText(R.id.tv_amount, resultBean.getOrderamount());

        } catch (JSONException e) {
            e.printStackTrace();
            ImageView photo = holder.getView(R.id.iv_photo);
            // Clearing the Glide request first stops a pending load for an earlier row from later
            // replacing the default photo.
            GlideApp.with(mContext).clear(photo);
            photo.setImageResource(R.drawable.ic_default_user_photo);
            holder.setText(R.id.tv_name, "")
                    .setText(R.id.tv_car_num, "")
                    .setText(R.id.tv_car_info, "")
                    .setText(R.id.tv_weight, resultBean.getStrweight())
                    .setText(R.id.tv_amount, resultBean.getOrderamount());
        }
    }
}
