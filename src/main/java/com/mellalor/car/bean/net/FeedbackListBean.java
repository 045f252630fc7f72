/*
 * Models a list response holding success and tips strings plus a list of ResultBean entries, each
 * a flat set of String fields. Unlike ChildOrdersBean, ContractListBean and InsuranceListBean it
 * carries no type or record count, so a caller wanting a count must use the size of the list.
 */
package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseListBean;

import java.util.List;

public class FeedbackListBean extends BaseListBean {

    private String success;
    private String tips;
    /**
     * Null until setResult is called; getResult returns this same reference.
     */
    private List<ResultBean> result;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Overrides the raw List of BaseListBean with a typed list of ResultBean entries.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested, so entries can be built without an outer FeedbackListBean.
     */
    public static class ResultBean {

        /**
         * guestid and guestkey are separate strings and nothing here keeps them consistent.
         */
        private String guestid;
        private String guestkey;
        private String userid;
        private String nickname;
        private String strmobile;
        private String strtitle;
        private String strcontext;
        /**
         * addtime and lastdate are kept as unparsed text.
         */
        private String addtime;
        private String lastdate;
        /**
         * isreply, isfinish and isread are strings, not booleans, so checks compare text with
         * equals, and a null value from an unset field must be handled before calling equals on
         * it.
         */
        private String isreply;
        /**
         * strreply is independent of isreply; either can be set without the other.
         */
        private String strreply;
        private String isfinish;
        private String isread;

        public String getGuestid() {
            return guestid;
        }

        public void setGuestid(String guestid) {
            this.guestid = guestid;
        }

        public String getGuestkey() {
            return guestkey;
        }

        public void setGuestkey(String guestkey) {
            this.guestkey = guestkey;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getStrmobile() {
            return strmobile;
        }

        public void setStrmobile(String strmobile) {
            this.strmobile = strmobile;
        }

        public String getStrtitle() {
            return strtitle;
        }

        public void setStrtitle(String strtitle) {
            this.strtitle = strtitle;
        }

        public String getStrcontext() {
            return strcontext;
        }

        public void setStrcontext(String strcontext) {
            this.strcontext = strcontext;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getLastdate() {
            return lastdate;
        }

        public void setLastdate(String lastdate) {
            this.lastdate = lastdate;
        }

        public String getIsreply() {
            return isreply;
        }

        public void setIsreply(String isreply) {
            this.isreply = isreply;
        }

        public String getStrreply() {
            return strreply;
        }

        public void setStrreply(String strreply) {
            this.strreply = strreply;
        }

        public String getIsfinish() {
            return isfinish;
        }

        public void setIsfinish(String isfinish) {
            this.isfinish = isfinish;
        }

        public String getIsread() {
            return isread;
        }

        public void setIsread(String isread) {
            this.isread = isread;
        }
    }
}
