/*
 * Models a list response in which success, type, tips and a record count sit beside a list of
 * ResultBean rows, each a flat set of String fields. Instances are filled only through the setters
 * and read back through the getters, and nothing here checks or converts a value. getSuccess,
 * getTips and getResult fulfil the abstract methods of BaseBean and BaseListBean, so the object
 * can be handled through either base type.
 */
package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseListBean;

import java.util.List;

public class ChildOrdersBean extends BaseListBean {

    private String success;
    private String type;
    private String tips;
    /**
     * Record is an int here, so it reads 0 rather than null when it was never set.
     */
    private int record;
    /**
     * Stays null until setResult is called, so callers must guard against null before iterating.
     */
    private List<ResultBean> result;

    /**
     * Implements the abstract getter from BaseBean; getTips below does the same.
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
     * Narrows the raw List declared in BaseListBean to List<ResultBean>, so code holding a
     * BaseListBean still reaches this same list, only untyped. The stored reference is returned as
     * is, so changes the caller makes to it show up in this bean.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested, so rows can be created without an enclosing ChildOrdersBean instance.
     */
    public static class ResultBean {

        /**
         * Every row field is a String, including numeric-looking ones such as rownumber, so
         * sorting them as text puts "10" before "9" unless they are parsed first.
         */
        private String rownumber;
        private String siteid;
        private String subid;
        private String orderid;
        private String orderkey;
        /**
         * strweight, strvolume and orderamount are held as text; no unit or number format is
         * enforced on set, so arithmetic needs explicit parsing.
         */
        private String strweight;
        private String strvolume;
        private String orderamount;
        /**
         * The driver fields and the vehicle fields below are set one at a time, so nothing keeps
         * an id in step with its matching name or info.
         */
        private String driverid;
        private String drivername;
        private String driverinfo;
        private String vehicleid;
        private String vehiclecode;
        private String vehicleinfo;
        private String affairs;
        /**
         * addtime and lastdate are stored with no parsing, so any date handling is left to the
         * caller.
         */
        private String addtime;
        private String lastdate;

        public String getRownumber() {
            return rownumber;
        }

        public void setRownumber(String rownumber) {
            this.rownumber = rownumber;
        }

        public String getSiteid() {
            return siteid;
        }

        public void setSiteid(String siteid) {
            this.siteid = siteid;
        }

        public String getSubid() {
            return subid;
        }

        public void setSubid(String subid) {
            this.subid = subid;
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

        public String getOrderamount() {
            return orderamount;
        }

        public void setOrderamount(String orderamount) {
            this.orderamount = orderamount;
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
    }
}
