/*
 * Shows each fleet vehicle in item_team_car with a cropped vehicle photo, the plate and a spec
 * line. A status label is chosen from the review state and, once approved, from the in-use flag.
 */
package com.mellalor.car.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellalor.car.R;
import com.mellalor.car.base.GlideApp;
import com.mellalor.car.bean.net.TeamCarsBean;
import com.mellalor.car.utils.Constant;

/**
 * 车队 车管理adapter
 */
public class TeamCarsAdapter extends BaseQuickAdapter<TeamCarsBean.ResultBean,BaseViewHolder>{

    public TeamCarsAdapter() {
        super(R.layout.item_team_car);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamCarsBean.ResultBean item) {
        GlideApp.with(mContext).load(Constant.fillThumbPath(item.getVehiclethumb())).centerCrop()
                             .placeholder(R.drawable.ic_default_car)
                             .into((ImageView)helper.getView(R.id.iv_car));
        helper.setText(R.id.tv_car_num,item.getLicensecode())
              .setText(R.id.tv_car_info,item.getSvehiclemodel()+" "+item.getSvehiclelength()+"米 "+item.getSvehicleweight()+"吨");
        //1,审核中   100,已驳回  255,通过
        switch (item.getIsexamine()){
            case "1":
                helper.setText(R.id.tv_state,"审核中");
                break;
            case "100":
                helper.setText(R.id.tv_state,"已驳回");
                break;
            // Approved vehicles switch the label to idle or in transit according to isuse. An
            // isuse other than "0" or "1" leaves the label untouched, as does any isexamine
            // outside the three listed codes.
            case "255":
                if(item.getIsuse().equals("0")){
                    helper.setText(R.id.tv_state,"空闲中");
                }else if(item.getIsuse().equals("1")){
                    helper.setText(R.id.tv_state,"运输中");
                }
                break;
        }
    }
}
