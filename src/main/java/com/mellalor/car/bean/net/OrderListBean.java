/*
 * Carries one page of order rows as plain String fields: a top-level success value, tips text and
 * a list of ResultBean rows, each holding several dozen order fields whose names end in id, name,
 * info, amount and similar. The outer getters override accessors declared by BaseListBean, so code
 * working through that base type reads these same fields. Nothing is parsed, checked or computed
 * here. Every getter returns the stored reference and every setter overwrites it, so the only
 * behaviour beyond storage is the "0" starting value of isexception.
 */
package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseListBean;

import java.util.List;

/**
 * Unlike OrderLogsBean, OrderReceiverBean and TeamCarsBean, it declares no record field, so a
 * caller wanting a record value has nothing to read at this level.
 */
public class OrderListBean extends BaseListBean {

    /**
     * Kept as a String rather than a boolean, so callers compare its text; it stays null until
     * setSuccess is called.
     */
    private String success;
    /**
     * Null until setTips runs; getTips hands back exactly what was stored, with no fallback text.
     */
    private String tips;
    /**
     * Null, not an empty list, until setResult is called, so callers iterating getResult must
     * check for null first.
     */
    private List<ResultBean> result;

    /**
     * Overrides the BaseListBean accessor, so a caller holding this object as a BaseListBean still
     * gets this class's own success field.
     */
    @Override
    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Same override pattern as getSuccess: a base-type call resolves here and returns tips
     * unchanged, null included.
     */
    @Override
    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Returns the stored list itself, not a copy, so adding, removing or reordering items through
     * the returned reference changes what later calls see.
     */
    @Override
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * through getResult; passing null returns this field to its starting state.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One order row. It is static, so rows can be created without an OrderListBean instance, and
     * it shares no state with the outer bean. Every field starts null except isexception.
     */
    public static class ResultBean {

        /**
         * Several identifiers sit side by side (orderid, mainid, orderkey, tmsorderid, fleetid,
         * subid). None is derived from another here, so each must be set on its own and each may
         * be null independently.
         */
        private String orderid;
        private String mainid;
        private String orderkey;
        private String ordertype;
        private String ordermodel;
        private String defarymodel;
        /**
         * Fields ending in info (shipperinfo, userinfo, contractorinfo, driverinfo, vehicleinfo,
         * escortinfo, receiptinfo) are single Strings; any structure inside them is left for
         * callers to parse.
         */
        private String shipperid;
        private String shipperinfo;
        private String classname;
        /**
         * scity and startcity, like ecity and endcity, are separate fields with separate setters.
         * Setting one never fills the other, so a row can carry one of a pair and not its partner.
         */
        private String scity;
        private String startcity;
        private String ecity;
        private String endcity;
        /**
         * Weight and volume are text, so their units and decimal format are whatever was stored. A
         * caller doing arithmetic must parse them and handle null or non-numeric text itself.
         */
        private String strweight;
        private String strvolume;
        private String userid;
        private String nickname;
        private String userinfo;
        private String operateid;
        private String operatename;
        private String contractorid;
        private String contractorname;
        private String contractorinfo;
        private String receiverid;
        private String receivername;
        private String driverid;
        private String drivername;
        private String driverinfo;
        private String vehicleid;
        private String vehiclecode;
        private String vehicleinfo;
        /**
         * The amount fields are unlinked Strings: totalamount is not computed from orderamount,
         * petrolamount or the others. For example, a row set with orderamount "100" and
         * petrolamount "20" still returns whatever totalamount was given, or null if it was never
         * set.
         */
        private String totalamount;
        private String orderamount;
        private String petrolamount;
        private String receiptamount;
        private String paymentamount;
        private String serviceamount;
        private String servicepayment;
        private String damageamount;
        /**
         * isescort, like the other is-prefixed fields apart from isexception, has no starting
         * value, so an unset flag reads as null rather than as any "off" text.
         */
        private String isescort;
        private String escortinfo;
        private String remark;
        private String affairs;
        private String txaffairs;
        /**
         * Time values are Strings too and nothing here parses or orders them, so comparing addtime
         * with lastdate, or starttime with endtime, needs the caller to parse both first.
         */
        private String addtime;
        private String lastdate;
        private String ecounty;
        private String endtime;
        private String eprovince;
        private String scounty;
        private String starttime;
        private String sprovince;
        private String tmsorderid;
        private String fleetid;
        private String subid;
        /**
         * The only field with a starting value. A fresh row returns "0" from getIsexception, but
         * setIsexception(null) replaces it and later reads return null.
         */
        private String isexception = "0";
        /**
         * Independent of isexception: a row can hold strexception text while isexception is still
         * "0", because no code here keeps the two in step.
         */
        private String strexception;
        private String isreceipt;
        private String receiptinfo;
        private String isallownote;
        private String isnote;
        private String noteid;
        private String eatetoholder;
        private String eatetodriver;
        /**
         * safer, safeamount, saferservice and saferrate are stored separately. No rate is applied
         * to any amount here, so saferservice is exactly what was set and is not worked out from
         * saferrate and safeamount.
         */
        private String safer;
        private String safeamount;
        private String saferservice;
        private String saferrate;
        /**
         * Held as a String, so leading zeros or any non-digit text survive unchanged between set
         * and get.
         */
        private String chsnumber;


        /**
         * The accessors follow a different order from the field list. Each pair reads or
         * overwrites exactly one field and touches no other, so they can be called in any order.
         */
        public String getSprovince() {
            return sprovince;
        }

        public void setSprovince(String sprovince) {
            this.sprovince = sprovince;
        }

        public String getScounty() {
            return scounty;
        }

        public void setScounty(String scounty) {
            this.scounty = scounty;
        }

        public String getEprovince() {
            return eprovince;
        }

        public void setEprovince(String eprovince) {
            this.eprovince = eprovince;
        }

        public String getEcounty() {
            return ecounty;
        }

        public void setEcounty(String ecounty) {
            this.ecounty = ecounty;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getScity() {
            return scity;
        }

        public void setScity(String scity) {
            this.scity = scity;
        }

        public String getEcity() {
            return ecity;
        }

        public void setEcity(String ecity) {
            this.ecity = ecity;
        }

        /**
         * Returns tmsorderid only; this is a different field from orderid, so code that matches
         * rows by id must read the one it was keyed on.
         */
        public String getTmsorderid() {
            return tmsorderid;
        }

        public void setTmsorderid(String tmsorderid) {
            this.tmsorderid = tmsorderid;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getMainid() {
            return mainid;
        }

        public void setMainid(String mainid) {
            this.mainid = mainid;
        }

        public String getFleetid() {
            return fleetid;
        }

        public void setFleetid(String fleetid) {
            this.fleetid = fleetid;
        }

        public String getOrderkey() {
            return orderkey;
        }

        public void setOrderkey(String orderkey) {
            this.orderkey = orderkey;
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

        public String getDefarymodel() {
            return defarymodel;
        }

        public void setDefarymodel(String defarymodel) {
            this.defarymodel = defarymodel;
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

        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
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

        public String getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(String userinfo) {
            this.userinfo = userinfo;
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

        public String getContractorid() {
            return contractorid;
        }

        public void setContractorid(String contractorid) {
            this.contractorid = contractorid;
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

        public String getReceiverid() {
            return receiverid;
        }

        public void setReceiverid(String receiverid) {
            this.receiverid = receiverid;
        }

        public String getReceivername() {
            return receivername;
        }

        public void setReceivername(String receivername) {
            this.receivername = receivername;
        }

        public String getDriverid() {
            return driverid;
        }

        public void setDriverid(String driverid) {
            this.driverid = driverid;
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

        public String getVehicleid() {
            return vehicleid;
        }

        public void setVehicleid(String vehicleid) {
            this.vehicleid = vehicleid;
        }

        public String getVehiclecode() {
            return vehiclecode;
        }

        public void setVehiclecode(String vehiclecode) {
            this.vehiclecode = vehiclecode;
        }

        public String getVehicleinfo() {
            return vehicleinfo;
        }

        public void setVehicleinfo(String vehicleinfo) {
            this.vehicleinfo = vehicleinfo;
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

        public String getReceiptamount() {
            return receiptamount;
        }

        public void setReceiptamount(String receiptamount) {
            this.receiptamount = receiptamount;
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

        public String getServicepayment() {
            return servicepayment;
        }

        public void setServicepayment(String servicepayment) {
            this.servicepayment = servicepayment;
        }

        public String getDamageamount() {
            return damageamount;
        }

        public void setDamageamount(String damageamount) {
            this.damageamount = damageamount;
        }

        /**
         * Gives "0" for a row whose isexception was never set, unlike every other getter here,
         * where an unset field yields null.
         */
        public String getIsexception() {
            return isexception;
        }

        /**
         * Overwrites the "0" default with no check, so any text, an empty string or null can be
         * stored.
         */
        public void setIsexception(String isexception) {
            this.isexception = isexception;
        }

        public String getStrexception() {
            return strexception;
        }

        public void setStrexception(String strexception) {
            this.strexception = strexception;
        }

        public String getIsreceipt() {
            return isreceipt;
        }

        public void setIsreceipt(String isreceipt) {
            this.isreceipt = isreceipt;
        }

        public String getReceiptinfo() {
            return receiptinfo;
        }

        public void setReceiptinfo(String receiptinfo) {
            this.receiptinfo = receiptinfo;
        }

        public String getIsallownote() {
            return isallownote;
        }

        public void setIsallownote(String isallownote) {
            this.isallownote = isallownote;
        }

        public String getIsnote() {
            return isnote;
        }

        public void setIsnote(String isnote) {
            this.isnote = isnote;
        }

        public String getNoteid() {
            return noteid;
        }

        public void setNoteid(String noteid) {
            this.noteid = noteid;
        }

        public String getEatetoholder() {
            return eatetoholder;
        }

        public void setEatetoholder(String eatetoholder) {
            this.eatetoholder = eatetoholder;
        }

        public String getEatetodriver() {
            return eatetodriver;
        }

        public void setEatetodriver(String eatetodriver) {
            this.eatetodriver = eatetodriver;
        }

        public String getSafer() {
            return safer;
        }

        public void setSafer(String safer) {
            this.safer = safer;
        }

        public String getSafeamount() {
            return safeamount;
        }

        public void setSafeamount(String safeamount) {
            this.safeamount = safeamount;
        }

        public String getSaferservice() {
            return saferservice;
        }

        public void setSaferservice(String saferservice) {
            this.saferservice = saferservice;
        }

        public String getSaferrate() {
            return saferrate;
        }

        public void setSaferrate(String saferrate) {
            this.saferrate = saferrate;
        }

        public String getIsescort() {
            return isescort;
        }

        public void setIsescort(String isescort) {
            this.isescort = isescort;
        }

        public String getEscortinfo() {
            return escortinfo;
        }

        public void setEscortinfo(String escortinfo) {
            this.escortinfo = escortinfo;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAffairs() {
            return affairs;
        }

        public void setAffairs(String affairs) {
            this.affairs = affairs;
        }

        /**
         * Reads txaffairs. The accessor names gettxAffairs and setTXAffairs use a different letter
         * case from the other pairs, so calling code must use these exact spellings.
         */
        public String gettxAffairs() {
            return txaffairs;
        }

        /**
         * Writes the same txaffairs field that gettxAffairs returns; it is separate from affairs,
         * which has its own getter and setter.
         */
        public void setTXAffairs(String txaffairs) {
            this.txaffairs = txaffairs;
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

        public String getChsnumber() {
            return chsnumber;
        }

        public void setChsnumber(String chsnumber) {
            this.chsnumber = chsnumber;
        }

        /**
         * Last accessor pair. subid, like every field except isexception, reads null until it is
         * set.
         */
        public String getSubid() {
            return subid;
        }

        public void setSubid(String subid) {
            this.subid = subid;
        }
    }
}
