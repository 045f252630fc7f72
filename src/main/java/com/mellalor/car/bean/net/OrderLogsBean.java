/*
 * Holds rows that each tie strcontext text, an operator and an addtime to an order through
 * orderid, orderkey and tmsorderid, together with top-level success, tips and record strings.
 * getTips, getSuccess and getResult override BaseListBean accessors, so callers using the base
 * type read these fields. The record accessor carries no @Override annotation. Every value is
 * stored and returned as given, with no parsing or defaults.
 */
package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseListBean;

import java.util.List;

public class OrderLogsBean extends BaseListBean {

    private String success;
    private String tips;
    /**
     * record is a String, so any numeric use of it needs parsing by the caller; it is null until
     * setRecord runs.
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
     * Returns the stored list reference, or null before setResult, never an empty placeholder;
     * changes made through it change the bean.
     */
    @Override
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * rownumber is text and nothing here sorts rows by it, so list order is whatever setResult
         * was given.
         */
        private String rownumber;
        private String dailyid;
        private String orderid;
        private String orderkey;
        private String operateid;
        private String operatename;
        private String strcontext;
        private String addtime;
        /**
         * tmsdailyid and tmsorderid sit beside dailyid and orderid as separate fields, so filling
         * one never fills its counterpart.
         */
        private String tmsdailyid;
        private String tmsorderid;

        public String getTmsdailyid() {
            return tmsdailyid;
        }

        public void setTmsdailyid(String tmsdailyid) {
            this.tmsdailyid = tmsdailyid;
        }

        public String getTmsorderid() {
            return tmsorderid;
        }

        public void setTmsorderid(String tmsorderid) {
            this.tmsorderid = tmsorderid;
        }

        public String getRownumber() {
            return rownumber;
        }

        public void setRownumber(String rownumber) {
            this.rownumber = rownumber;
        }

        public String getDailyid() {
            return dailyid;
        }

        public void setDailyid(String dailyid) {
            this.dailyid = dailyid;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getOrderkey() {
            return orderkey;
        }

        public void setOrderkey(String orderkey) {
            this.orderkey = orderkey;
        }

        public String getOperateid() {
            return operateid;
        }

        public void setOperateid(String operateid) {
            this.operateid = operateid;
        }

        public String getOperatename() {
            return operatename;
        }

        public void setOperatename(String operatename) {
            this.operatename = operatename;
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
    }
}
