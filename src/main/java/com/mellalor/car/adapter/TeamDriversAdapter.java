/*
 * Shows each fleet driver in item_team_driver with a circular avatar, the full name and a call
 * icon reported as a child click. A status label is derived first from the review state and then,
 * for approved drivers, from the in-use flag.
 */
package com.mellalor.car.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellalor.car.R;
import com.mellalor.car.base.GlideApp;
import com.mellalor.car.bean.net.TeamDriversBean;
import com.mellalor.car.utils.Constant;

/**
 * 司机管理Adapter
 */
public class TeamDriversAdapter extends BaseQuickAdapter<TeamDriversBean.ResultBean,BaseViewHolder>{

    public TeamDriversAdapter() {
        super(R.layout.item_team_driver);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamDriversBean.ResultBean item) {
        //头像设置
        GlideApp.with(mContext)
                .load(Constant.fillThumbPath(item.getUserthumb()))
                .circleCrop()
                .placeholder(R.drawable.ic_default_user_photo)
                .into((ImageView)helper.getView(R.id.iv_photo));
        helper.setText(R.id.tv_name,item.getFullname()).addOnClickListener(R.id.iv_call);
        //1,审核中   100,已驳回  255,通过
        switch (item.getIsexamine()){
            case "1":
                helper.setText(R.id.tv_state,"审核中");
                break;
            case "100":
                helper.setText(R.id.tv_state,"已驳回");
                break;
            // Only code 255 looks at isuse. "0" gives 空闲中, "1" gives 运输中, and any other value
            // writes no label.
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
