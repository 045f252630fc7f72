/*
 * Binds push-message rows through a custom holder that attaches a badge to each row's layout view.
 * The category text picks an icon by way of a numeric code, the content and a formatted time fill
 * the text views, and an unread message gets a badge.
 */
package com.mellalor.car.adapter;

import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellalor.car.R;
import com.mellalor.car.bean.net.MsgListBean;
import com.mellalor.car.utils.StringUtils;
import com.mellalor.fastlib.utils.TimeFormatUtil;

import java.util.Date;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MsgListAdapter extends BaseQuickAdapter<MsgListBean.ResultBean, MsgListAdapter.MsgViewHolder> {

    public MsgListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(MsgViewHolder helper, MsgListBean.ResultBean item) {
        Date date = TimeFormatUtil.string2Date(item.getAddtime());
        // Maps the category text to a code from 0 to 4. An unknown category gives -1, which
        // matches no icon case below and so keeps the default.
        int type;
        switch (item.getPushmodel()) {
            case "系统消息":
                type = 0;
                break;
            case "增值服务":
                type = 1;
                break;
            case "订单消息":
                type = 2;
                break;
            case "报价消息":
                type = 3;
                break;
            case "货源消息":
                type = 4;
                break;
            default:
                type = -1;
        }
        // The type2 icon is the default, shared by system messages, value-added messages and
        // unknown categories.
        int imageResId = R.drawable.ic_msg_type2;
        switch (type) {
            case 0:
            case 1:
                imageResId = R.drawable.ic_msg_type2;
                break;
            case 2:
                imageResId = R.drawable.ic_msg_type3;
                break;
            case 3:
                imageResId = R.drawable.ic_msg_type1;
                break;
            case 4:
                imageResId = R.drawable.ic_msg_type5;
                break;
        }
        helper.setText(R.id.tv1, item.getPushmodel())
                .setText(R.id.tv2, item.getStrcontext())
                .setText(R.id.tv3, StringUtils.getTimeFormatText(date))
                .setImageResource(R.id.iv, imageResId);
        // The badge exists only when the row has a view with id layout. An isread of "0" sets -1,
        // which QBadgeView draws as a dot with no number. Any other value sets 0, which hides the
        // badge.
        if (helper.badge != null) {
            if (item.getIsread().equals("0")) {
                helper.badge.setBadgeNumber(-1);
            } else {
                helper.badge.setBadgeNumber(0);
            }
        }
    }

    public class MsgViewHolder extends BaseViewHolder {

        /**
         * This stays null when the row has no view with id layout, which is why convert checks it
         * first.
         */
        private Badge badge;

        public MsgViewHolder(View view) {
            super(view);

            View layout = view.findViewById(R.id.layout);
            if (layout != null) {
                // The badge is created once per holder rather than on every bind. Exact mode shows
                // the full number instead of capping it.
                badge = new QBadgeView(mContext).bindTarget(layout);
                badge.setBadgeGravity(Gravity.END | Gravity.TOP);
                badge.setExactMode(true);
            }
        }
    }
}
