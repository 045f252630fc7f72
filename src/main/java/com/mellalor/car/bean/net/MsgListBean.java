/*
 * Holds the system message list reply: success, tips and the messages. Apart from isread, each
 * value has a getter only.
 */
package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseListBean;

import java.util.List;

/**
 * Reply of the system message list (pushCenter.aspx).
 */
public class MsgListBean extends BaseListBean {

    private String success;
    private String tips;
    /**
     * Null until it is filled.
     */
    private List<ResultBean> result;

    public String getSuccess() {
        return success;
    }

    public String getTips() {
        return tips;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One message; isread "0" is unread.
     */
    public static class ResultBean {

        private String pushid;
        private String pushmodel;
        /**
         * Kept as text. Nothing here interprets it.
         */
        private String gotomodel;
        private String gotoparams;
        private String strcontext;
        /**
         * Compared as text, so "0" and an empty or null value are different cases.
         */
        private String isread;
        private String addtime;

        public String getPushid() {
            return pushid;
        }

        public String getPushmodel() {
            return pushmodel;
        }

        public String getGotomodel() {
            return gotomodel;
        }

        public String getGotoparams() {
            return gotoparams;
        }

        public String getStrcontext() {
            return strcontext;
        }

        public String getIsread() {
            return isread;
        }

        /**
         * The only setter, so isread is the one value a caller can change after reading. Any value
         * other than "0" stops the entry counting as unread.
         */
        public void setIsread(String isread) {
            this.isread = isread;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
