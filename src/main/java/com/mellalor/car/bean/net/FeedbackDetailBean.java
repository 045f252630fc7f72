package com.mellalor.car.bean.net;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mellalor.car.adapter.FeedbackDetailAdapter;
import com.mellalor.car.bean.BaseBean;
import com.mellalor.car.utils.SPUtils;

import java.util.List;

/**
 * Reply of one feedback thread (UserGuest.aspx?action=show): params.tab holds its messages.
 */
public class FeedbackDetailBean extends BaseBean {

    private String success;
    private String tips;
    private ParamsBean params;

    public String getSuccess() {
        return success;
    }

    public String getTips() {
        return tips;
    }

    public ParamsBean getParams() {
        return params;
    }

    public static class ParamsBean {

        private List<TabBean> tab;

        public List<TabBean> getTab() {
            return tab;
        }

        /**
         * One message of the thread. A message written by the signed-in user (its userid is the
         * stored one) is drawn as the user's own, any other as the service's.
         */
        public static class TabBean implements MultiItemEntity {

            private String userid;
            private String strcontext;
            private String addtime;

            public String getStrcontext() {
                return strcontext;
            }

            public String getAddtime() {
                return addtime;
            }

            @Override
            public int getItemType() {
                String me = SPUtils.getPrefString("userid", "");
                return userid != null && userid.equals(me)
                        ? FeedbackDetailAdapter.MSG_IS_ME : FeedbackDetailAdapter.MSG_KE_FU;
            }
        }
    }
}
