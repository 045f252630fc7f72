/*
 * Holds a list of vehicle rows plus top-level success, tips and record strings. Each ResultBean
 * row carries ids, the svehicle model, length and weight values, licence and transport codes,
 * several thumb fields, two timestamps and the isexamine, strrefuse and isuse values. getTips,
 * getSuccess and getResult override BaseListBean accessors, so callers working with the base type
 * read these fields. Everything is a String stored and returned unchanged, with no defaults or
 * checks.
 */
package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseListBean;

import java.util.List;

public class TeamCarsBean extends BaseListBean {

    private String success;
    private String tips;
    /**
     * record has no starting value; as text it must be parsed by the caller before any numeric
     * use.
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
     * Returns the stored list itself or null before setResult, so callers must null-check and
     * should know that edits through the returned list change the bean.
     */
    @Override
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One row with no starting values: every getter returns null until its setter has been called.
     * It is static and holds no link to the outer bean.
     */
    public static class ResultBean {

        private String rownumber;
        private String vehicleid;
        private String siteid;
        private String userid;
        /**
         * svehiclemodel, svehiclelength and svehicleweight are text, so any unit or number format
         * is whatever was stored; arithmetic needs parsing by the caller.
         */
        private String svehiclemodel;
        private String svehiclelength;
        private String svehicleweight;
        /**
         * licensecode, sportscode and transportcode are independent Strings; none is checked
         * against another or derived here.
         */
        private String licensecode;
        private String sportscode;
        /**
         * Fields ending in thumb hold whatever String was set with no format check, so a caller
         * that loads an image from one must handle null or empty values itself.
         */
        private String sportsthumb;
        private String transportcode;
        private String transportthumb;
        private String transportcompany;
        private String vehiclethumb;
        /**
         * Three numbered fields stand in for a list. A caller that wants all of them reads the
         * three getters one by one, and a fourth value would need a new field and accessor pair.
         */
        private String vehicledockingthumb1;
        private String vehicledockingthumb2;
        private String vehicledockingthumb3;
        /**
         * addtime and lastdate are unparsed text; comparing them needs the caller to parse both
         * first.
         */
        private String addtime;
        private String lastdate;
        /**
         * isexamine and strrefuse are independent: strrefuse can stay null whatever isexamine
         * holds, since no code here links them.
         */
        private String isexamine;
        private String strrefuse;
        /**
         * isuse reads null until setIsuse is called; there is no fallback value.
         */
        private String isuse;

        /**
         * Each accessor pair below reads or overwrites exactly one field and touches no other, so
         * the pairs can be called in any order.
         */
        public String getRownumber() {
            return rownumber;
        }

        public void setRownumber(String rownumber) {
            this.rownumber = rownumber;
        }

        public String getVehicleid() {
            return vehicleid;
        }

        public void setVehicleid(String vehicleid) {
            this.vehicleid = vehicleid;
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

        public String getSvehiclemodel() {
            return svehiclemodel;
        }

        public void setSvehiclemodel(String svehiclemodel) {
            this.svehiclemodel = svehiclemodel;
        }

        public String getSvehiclelength() {
            return svehiclelength;
        }

        public void setSvehiclelength(String svehiclelength) {
            this.svehiclelength = svehiclelength;
        }

        public String getSvehicleweight() {
            return svehicleweight;
        }

        public void setSvehicleweight(String svehicleweight) {
            this.svehicleweight = svehicleweight;
        }

        public String getLicensecode() {
            return licensecode;
        }

        public void setLicensecode(String licensecode) {
            this.licensecode = licensecode;
        }

        public String getSportscode() {
            return sportscode;
        }

        public void setSportscode(String sportscode) {
            this.sportscode = sportscode;
        }

        public String getSportsthumb() {
            return sportsthumb;
        }

        public void setSportsthumb(String sportsthumb) {
            this.sportsthumb = sportsthumb;
        }

        public String getTransportcode() {
            return transportcode;
        }

        public void setTransportcode(String transportcode) {
            this.transportcode = transportcode;
        }

        public String getTransportthumb() {
            return transportthumb;
        }

        public void setTransportthumb(String transportthumb) {
            this.transportthumb = transportthumb;
        }

        public String getTransportcompany() {
            return transportcompany;
        }

        public void setTransportcompany(String transportcompany) {
            this.transportcompany = transportcompany;
        }

        public String getVehiclethumb() {
            return vehiclethumb;
        }

        public void setVehiclethumb(String vehiclethumb) {
            this.vehiclethumb = vehiclethumb;
        }

        public String getVehicledockingthumb1() {
            return vehicledockingthumb1;
        }

        public void setVehicledockingthumb1(String vehicledockingthumb1) {
            this.vehicledockingthumb1 = vehicledockingthumb1;
        }

        public String getVehicledockingthumb2() {
            return vehicledockingthumb2;
        }

        public void setVehicledockingthumb2(String vehicledockingthumb2) {
            this.vehicledockingthumb2 = vehicledockingthumb2;
        }

        public String getVehicledockingthumb3() {
            return vehicledockingthumb3;
        }

        public void setVehicledockingthumb3(String vehicledockingthumb3) {
            this.vehicledockingthumb3 = vehicledockingthumb3;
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

        public String getIsexamine() {
            return isexamine;
        }

        public void setIsexamine(String isexamine) {
            this.isexamine = isexamine;
        }

        public String getStrrefuse() {
            return strrefuse;
        }

        public void setStrrefuse(String strrefuse) {
            this.strrefuse = strrefuse;
        }

        public String getIsuse() {
            return isuse;
        }

        /**
         * Overwrites isuse with no check, so null or an empty string can be stored and later
         * returned as is.
         */
        public void setIsuse(String isuse) {
            this.isuse = isuse;
        }
    }
}
