/*
 * Holds a list of ResultBean rows plus top-level success, tips and record strings, with each row
 * keyed by formid, userid and receiverid and carrying an amount, a timer, an isdefault flag and
 * form contact and thumbnail values. The overridden getters make these fields visible to callers
 * that hold the object as a BaseListBean. All values are Strings stored and returned unchanged, so
 * any conversion, validation or null handling happens in the calling code.
 */
package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseListBean;

import java.util.List;

public class OrderReceiverBean extends BaseListBean {

    private String success;
    private String tips;
    /**
     * Only reachable through getRecord on this class; as a String it needs parsing before any
     * numeric use and is null until set.
     */
    private String record;
    private List<ResultBean> result;

    @Override
    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    /**
     * Hands back the list object passed to setResult, not a copy; before that call it returns
     * null.
     */
    @Override
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One row. No field has a starting value, so each getter returns null until its setter runs.
     */
    public static class ResultBean {

        private String rownumber;
        private String formid;
        private String userid;
        private String receiverid;
        /**
         * The amount is text; a caller summing rows must parse each value and decide how to treat
         * null or non-numeric text.
         */
        private String receiveramt;
        private String receivertimer;
        /**
         * isdefault has no starting value, so an unset row reads null. Nothing here keeps it
         * unique across the rows of one list.
         */
        private String isdefault;
        private String formmobile;
        private String formname;
        private String formthumb;

        public String getFormid() {
            return formid;
        }

        public void setFormid(String formid) {
            this.formid = formid;
        }


        public String getRownumber() {
            return rownumber;
        }

        public void setRownumber(String rownumber) {
            this.rownumber = rownumber;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getReceiverid() {
            return receiverid;
        }

        public void setReceiverid(String receiverid) {
            this.receiverid = receiverid;
        }

        public String getReceiveramt() {
            return receiveramt;
        }

        public void setReceiveramt(String receiveramt) {
            this.receiveramt = receiveramt;
        }

        /**
         * receivertimer is returned exactly as stored; no time parsing or formatting happens here.
         */
        public String getReceivertimer() {
            return receivertimer;
        }

        public void setReceivertimer(String receivertimer) {
            this.receivertimer = receivertimer;
        }

        public String getIsdefault() {
            return isdefault;
        }

        public void setIsdefault(String isdefault) {
            this.isdefault = isdefault;
        }

        public String getFormmobile() {
            return formmobile;
        }

        public void setFormmobile(String formmobile) {
            this.formmobile = formmobile;
        }

        public String getFormname() {
            return formname;
        }

        public void setFormname(String formname) {
            this.formname = formname;
        }

        public String getFormthumb() {
            return formthumb;
        }

        public void setFormthumb(String formthumb) {
            this.formthumb = formthumb;
        }
    }
}
