/*
 * Models a list response with the same envelope as ChildOrdersBean: success, type and tips
 * strings, an int record count and a list of ResultBean rows. Each row is a wide, flat record of
 * keys, parties, cargo, route, amounts and flags, all kept as Strings. The class only stores and
 * returns what the setters give it; no field is validated, converted or derived from another.
 */
package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseListBean;

import java.util.List;

public class ContractListBean extends BaseListBean {

    private String success;
    private String type;
    private String tips;
    /**
     * Defaults to 0 when unset, and no code here ties it to the size of result, so the two may
     * differ.
     */
    private int record;
    /**
     * Null until setResult is called.
     */
    private List<ResultBean> result;

    /**
     * getSuccess and getTips satisfy the abstract methods of BaseBean.
     */
    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getRecord() {
        return record;
    }

    public void setRecord(int record) {
        this.record = record;
    }

    /**
     * Narrows the raw List of BaseListBean and returns the very list that was set, so edits made
     * by the caller are seen through this bean.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Stores the reference as given; passing null makes getResult return null again.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested row type; it shares no state with the outer bean and can be built on its own.
     */
    public static class ResultBean {

        /**
         * rownumber is text, not an int, so ordering rows by it needs parsing to avoid string
         * order such as "10" before "9".
         */
        private String rownumber;
        private String orderid;
        /**
         * ordertype, ordermodel, dsordermodel and defarymodel are held as raw strings; no set of
         * allowed values is checked here.
         */
        private String ordertype;
        private String ordermodel;
        private String dsordermodel;
        private String defarymodel;
        private String orderkey;
        /**
         * The id, name and info fields for shipper, user, operator, contractor, driver and vehicle
         * are each set on their own, so an id and its name or info can disagree if only one setter
         * is called.
         */
        private String shipperid;
        private String shipperinfo;
        private String siteid;
        private String userid;
        private String nickname;
        private String operateid;
        private String operatename;
        private String contractorname;
        private String contractorinfo;
        private String drivername;
        private String driverinfo;
        private String vehiclecode;
        private String classname;
        /**
         * Weight and volume arrive and leave as text with no unit or numeric check.
         */
        private String strweight;
        private String strvolume;
        /**
         * startcity and endcity are free strings, not CityBean objects, so no parent id or depth
         * comes with them.
         */
        private String startcity;
        private String endcity;
        /**
         * The amount fields are separate strings; nothing here checks that totalamount relates to
         * orderamount, petrolamount, paymentamount or serviceamount, so any sum must be computed
         * and checked by the caller after parsing.
         */
        private String totalamount;
        private String orderamount;
        private String petrolamount;
        private String paymentamount;
        private String serviceamount;
        private String saferservice;
        /**
         * isreceipt and isnote are strings rather than booleans, so tests on them must compare
         * text with equals instead of ==, and must handle null for a row where they were never
         * set.
         */
        private String isreceipt;
        private String receiptamount;
        private String affairs;
        /**
         * noteid is stored apart from isnote, so one can be set without the other.
         */
        private String noteid;
        private String isnote;
        /**
         * addtime and lastdate are unparsed strings.
         */
        private String addtime;
        private String lastdate;

        /**
         * Each getter below returns the stored value as is, null for a field that no setter has
         * touched.
         */
        public String getRownumber() {
            return rownumber;
        }

        public void setRownumber(String rownumber) {
            this.rownumber = rownumber;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getOrdertype() {
            return ordertype;
        }

        public void setOrdertype(String ordertype) {
            this.ordertype = ordertype;
        }

        public String getOrdermodel() {
            return ordermodel;
        }

        public void setOrdermodel(String ordermodel) {
            this.ordermodel = ordermodel;
        }

        public String getDsordermodel() {
            return dsordermodel;
        }

        public void setDsordermodel(String dsordermodel) {
            this.dsordermodel = dsordermodel;
        }

        public String getDefarymodel() {
            return defarymodel;
        }

        public void setDefarymodel(String defarymodel) {
            this.defarymodel = defarymodel;
        }

        public String getOrderkey() {
            return orderkey;
        }

        public void setOrderkey(String orderkey) {
            this.orderkey = orderkey;
        }

        public String getShipperid() {
            return shipperid;
        }

        public void setShipperid(String shipperid) {
            this.shipperid = shipperid;
        }

        public String getShipperinfo() {
            return shipperinfo;
        }

        public void setShipperinfo(String shipperinfo) {
            this.shipperinfo = shipperinfo;
        }

        public String getSiteid() {
            return siteid;
        }

        public void setSiteid(String siteid) {
            this.siteid = siteid;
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

        public String getContractorname() {
            return contractorname;
        }

        public void setContractorname(String contractorname) {
            this.contractorname = contractorname;
        }

        public String getContractorinfo() {
            return contractorinfo;
        }

        public void setContractorinfo(String contractorinfo) {
            this.contractorinfo = contractorinfo;
        }

        public String getDrivername() {
            return drivername;
        }

        public void setDrivername(String drivername) {
            this.drivername = drivername;
        }

        public String getDriverinfo() {
            return driverinfo;
        }

        public void setDriverinfo(String driverinfo) {
            this.driverinfo = driverinfo;
        }

        public String getVehiclecode() {
            return vehiclecode;
        }

        public void setVehiclecode(String vehiclecode) {
            this.vehiclecode = vehiclecode;
        }

        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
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

        public String getTotalamount() {
            return totalamount;
        }

        public void setTotalamount(String totalamount) {
            this.totalamount = totalamount;
        }

        public String getOrderamount() {
            return orderamount;
        }

        public void setOrderamount(String orderamount) {
            this.orderamount = orderamount;
        }

        public String getPetrolamount() {
            return petrolamount;
        }

        public void setPetrolamount(String petrolamount) {
            this.petrolamount = petrolamount;
        }

        public String getPaymentamount() {
            return paymentamount;
        }

        public void setPaymentamount(String paymentamount) {
            this.paymentamount = paymentamount;
        }

        public String getServiceamount() {
            return serviceamount;
        }

        public void setServiceamount(String serviceamount) {
            this.serviceamount = serviceamount;
        }

        public String getSaferservice() {
            return saferservice;
        }

        public void setSaferservice(String saferservice) {
            this.saferservice = saferservice;
        }

        public String getIsreceipt() {
            return isreceipt;
        }

        public void setIsreceipt(String isreceipt) {
            this.isreceipt = isreceipt;
        }

        public String getReceiptamount() {
            return receiptamount;
        }

        public void setReceiptamount(String receiptamount) {
            this.receiptamount = receiptamount;
        }

        public String getAffairs() {
            return affairs;
        }

        public void setAffairs(String affairs) {
            this.affairs = affairs;
        }

        public String getNoteid() {
            return noteid;
        }

        public void setNoteid(String noteid) {
            this.noteid = noteid;
        }

        public String getIsnote() {
            return isnote;
        }

        public void setIsnote(String isnote) {
            this.isnote = isnote;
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
    }
}
