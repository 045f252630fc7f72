/*
 * Models a list response made of success and tips strings, a record count and a list of ResultBean
 * rows, each a flat set of String fields. Values pass through setters and getters untouched. The
 * row type adds a toString that renders every field on one line.
 */
package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseListBean;

import java.util.List;

public class InsuranceListBean extends BaseListBean {

    private String success;
    /**
     * record is a String here, unlike the int record in ChildOrdersBean and ContractListBean, so
     * code handling several list beans must read it differently; an unset value is null, not 0.
     */
    private String record;
    /**
     * Null until setResult is called.
     */
    private List<ResultBean> result;
    private String tips;

    /**
     * getTips and getSuccess implement the abstract methods of BaseBean.
     */
    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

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
     * Narrows the raw List of BaseListBean to List<ResultBean> and returns the stored reference,
     * not a copy.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested row type, usable without an enclosing InsuranceListBean.
     */
    public static class ResultBean {
        /**
         * rownumber is text, so "10" sorts before "9" unless it is parsed first.
         */
        private String rownumber;
        /**
         * saferid, saferkey and safername are separate strings set one at a time; nothing keeps
         * them in step.
         */
        private String saferid;
        private String saferkey;
        private String safername;
        /**
         * orderid and orderkey hold whatever the setter receives; nothing here looks up or checks
         * the order they name.
         */
        private String orderid;
        private String orderkey;
        private String siteid;
        private String operateid;
        private String operatename;
        /**
         * saferamount and serviceamount are text; they must be parsed before arithmetic and no
         * format is enforced.
         */
        private String saferamount;
        private String serviceamount;
        /**
         * startcity and endcity are free strings, not CityBean objects.
         */
        private String startcity;
        private String endcity;
        /**
         * stardate, like addtime and lastdate, is an unparsed string.
         */
        private String stardate;
        private String classname;
        private String strtitle;
        private String strweight;
        private String strvolume;
        /**
         * licensecode and svehiclemodel start as "" while every other field starts as null, so
         * their getters return an empty string until set; passing null to their setters makes them
         * null like the rest.
         */
        private String licensecode = "";
        private String svehiclemodel = "";
        /**
         * The holder fields are independent strings; nothing validates holdercode or ties it to
         * holdername.
         */
        private String holdername;
        private String holdermodel;
        private String holderaddress;
        private String holdercode;
        /**
         * safercode is stored apart from saferid and saferkey and is not checked against them.
         */
        private String safercode;
        private String affairs;
        private String addtime;
        private String lastdate;

        public String getRownumber() {
            return rownumber;
        }

        public void setRownumber(String rownumber) {
            this.rownumber = rownumber;
        }

        public String getSaferid() {
            return saferid;
        }

        public void setSaferid(String saferid) {
            this.saferid = saferid;
        }

        public String getSaferkey() {
            return saferkey;
        }

        public void setSaferkey(String saferkey) {
            this.saferkey = saferkey;
        }

        public String getSafername() {
            return safername;
        }

        public void setSafername(String safername) {
            this.safername = safername;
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

        public String getSiteid() {
            return siteid;
        }

        public void setSiteid(String siteid) {
            this.siteid = siteid;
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

        public String getSaferamount() {
            return saferamount;
        }

        public void setSaferamount(String saferamount) {
            this.saferamount = saferamount;
        }

        public String getServiceamount() {
            return serviceamount;
        }

        public void setServiceamount(String serviceamount) {
            this.serviceamount = serviceamount;
        }

        public String getStartcity() {
            return startcity;
        }

        public void setStartcity(String startcity) {
            this.startcity = startcity;
        }

        public String getEndcity() {
            return endcity;
        }

        public void setEndcity(String endcity) {
            this.endcity = endcity;
        }

        public String getStardate() {
            return stardate;
        }

        public void setStardate(String stardate) {
            this.stardate = stardate;
        }

        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }

        public String getStrtitle() {
            return strtitle;
        }

        public void setStrtitle(String strtitle) {
            this.strtitle = strtitle;
        }

        public String getStrweight() {
            return strweight;
        }

        public void setStrweight(String strweight) {
            this.strweight = strweight;
        }

        public String getStrvolume() {
            return strvolume;
        }

        public void setStrvolume(String strvolume) {
            this.strvolume = strvolume;
        }

        public String getLicensecode() {
            return licensecode;
        }

        public void setLicensecode(String licensecode) {
            this.licensecode = licensecode;
        }

        public String getSvehiclemodel() {
            return svehiclemodel;
        }

        public void setSvehiclemodel(String svehiclemodel) {
            this.svehiclemodel = svehiclemodel;
        }

        public String getHoldername() {
            return holdername;
        }

        public void setHoldername(String holdername) {
            this.holdername = holdername;
        }

        public String getHoldermodel() {
            return holdermodel;
        }

        public void setHoldermodel(String holdermodel) {
            this.holdermodel = holdermodel;
        }

        public String getHolderaddress() {
            return holderaddress;
        }

        public void setHolderaddress(String holderaddress) {
            this.holderaddress = holderaddress;
        }

        public String getHoldercode() {
            return holdercode;
        }

        public void setHoldercode(String holdercode) {
            this.holdercode = holdercode;
        }

        public String getSafercode() {
            return safercode;
        }

        public void setSafercode(String safercode) {
            this.safercode = safercode;
        }

        public String getAffairs() {
            return affairs;
        }

        public void setAffairs(String affairs) {
            this.affairs = affairs;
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

        /**
         * Builds a single line naming each of the 28 fields with its value; string concatenation
         * prints an unset field as null, so a fresh row shows rownumber='null' and similar, except
         * licensecode and svehiclemodel, which show '' by default.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "rownumber='" + rownumber + '\'' +
                    ", saferid='" + saferid + '\'' +
                    ", saferkey='" + saferkey + '\'' +
                    ", safername='" + safername + '\'' +
                    ", orderid='" + orderid + '\'' +
                    ", orderkey='" + orderkey + '\'' +
                    ", siteid='" + siteid + '\'' +
                    ", operateid='" + operateid + '\'' +
                    ", operatename='" + operatename + '\'' +
                    ", saferamount='" + saferamount + '\'' +
                    ", serviceamount='" + serviceamount + '\'' +
                    ", startcity='" + startcity + '\'' +
                    ", endcity='" + endcity + '\'' +
                    ", stardate='" + stardate + '\'' +
                    ", classname='" + classname + '\'' +
                    ", strtitle=" + strtitle +
                    ", strweight='" + strweight + '\'' +
                    ", strvolume='" + strvolume + '\'' +
                    ", licensecode='" + licensecode + '\'' +
                    ", svehiclemodel='" + svehiclemodel + '\'' +
                    ", holdername='" + holdername + '\'' +
                    ", holdermodel='" + holdermodel + '\'' +
                    ", holderaddress='" + holderaddress + '\'' +
                    ", holdercode='" + holdercode + '\'' +
                    ", safercode='" + safercode + '\'' +
                    ", affairs='" + affairs + '\'' +
                    ", addtime='" + addtime + '\'' +
                    ", lastdate='" + lastdate + '\'' +
                    '}';
        }
    }
}
