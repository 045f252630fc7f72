/*
 * Models a list-style response made of three top-level text fields and a list of nested ResultBean
 * records, on top of whatever BaseListBean supplies. Each record is a flat set of string
 * properties reached through getters and setters. Nothing here parses, checks or converts a value,
 * so counts, flags, dates and status codes all stay text. Any caller that needs a number, boolean
 * or date must convert it and cope with null when a key was never set.
 */
package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseListBean;

import java.util.List;

public class TeamDriversBean extends BaseListBean {


    /**
     * tips :
     * success : 1
     * record : 2
     * result : [{"userid":"编号","fleetid":"车队编号","usermodel":"账号类型","fullname":"名称","idnumber":"身份证号","frontthumb":"司机证件照","emblemthumb":"反面(国徽面)","userthumb":"车辆证件照","driverscode":"司机驾驶证号","driversthumb":"正面","employmentcode":"从业资格证号","employmentthumb":"正面","gender":"性别","birthdate":"出生日期","startexpired":"开始有效期","endexpired":"结束有效期","isexamine":"是否报关资质","strrefuse":"拒接原因","isuse":"状态","strmobile":"手机号"}]
     */

    private String tips;
    /**
     * Held as text, so a success test compares strings (the sample shows "1") rather than an int
     * or boolean. The javadoc above lists keys with descriptive labels, not real values.
     */
    private String success;
    /**
     * Also text, like "2" in the sample; nothing here ties it to the size of result, so the two
     * can disagree.
     */
    private String record;
    /**
     * Null until set. The getter hands back this same list object and the setter stores the one
     * passed in without copying, so changes made through either reference show up in the bean.
     */
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested type, so a record can be built on its own without a TeamDriversBean instance;
     * each element of result is one of these.
     */
    public static class ResultBean {
        /**
         * userid : 编号
         * fleetid : 车队编号
         * usermodel : 账号类型
         * fullname : 名称
         * idnumber : 身份证号
         * frontthumb : 司机证件照
         * emblemthumb : 反面(国徽面)
         * userthumb : 车辆证件照
         * driverscode : 司机驾驶证号
         * driversthumb : 正面
         * employmentcode : 从业资格证号
         * employmentthumb : 正面
         * gender : 性别
         * birthdate : 出生日期
         * startexpired : 开始有效期
         * endexpired : 结束有效期
         * isexamine : 是否报关资质
         * strrefuse : 拒接原因
         * isuse : 状态
         * strmobile : 手机号
         */

        private String userid;
        private String fleetid;
        private String usermodel;
        private String fullname;
        private String idnumber;
        private String frontthumb;
        private String emblemthumb;
        private String userthumb;
        private String driverscode;
        private String driversthumb;
        private String employmentcode;
        private String employmentthumb;
        private String gender;
        private String birthdate;
        /**
         * startexpired and endexpired are stored as given. No check here keeps the start before
         * the end or fixes a date format, so any comparison must parse both first.
         */
        private String startexpired;
        private String endexpired;
        private String isexamine;
        private String strrefuse;
        /**
         * Status kept as text; compare it as a string, since this class maps it to no enum or
         * boolean.
         */
        private String isuse;
        private String strmobile;

        /**
         * Accessors follow the field order except that the strmobile pair comes first; the order
         * has no effect on behaviour.
         */
        public String getStrmobile() {
            return strmobile;
        }

        public void setStrmobile(String strmobile) {
            this.strmobile = strmobile;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            // Every setter accepts null and overwrites without checks, so setting one field leaves
            // all others unchanged.
            this.userid = userid;
        }

        public String getFleetid() {
            return fleetid;
        }

        public void setFleetid(String fleetid) {
            this.fleetid = fleetid;
        }

        public String getUsermodel() {
            return usermodel;
        }

        public void setUsermodel(String usermodel) {
            this.usermodel = usermodel;
        }

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public String getIdnumber() {
            return idnumber;
        }

        public void setIdnumber(String idnumber) {
            this.idnumber = idnumber;
        }

        public String getFrontthumb() {
            return frontthumb;
        }

        public void setFrontthumb(String frontthumb) {
            this.frontthumb = frontthumb;
        }

        public String getEmblemthumb() {
            return emblemthumb;
        }

        public void setEmblemthumb(String emblemthumb) {
            this.emblemthumb = emblemthumb;
        }

        public String getUserthumb() {
            return userthumb;
        }

        public void setUserthumb(String userthumb) {
            this.userthumb = userthumb;
        }

        public String getDriverscode() {
            return driverscode;
        }

        public void setDriverscode(String driverscode) {
            this.driverscode = driverscode;
        }

        public String getDriversthumb() {
            return driversthumb;
        }

        public void setDriversthumb(String driversthumb) {
            this.driversthumb = driversthumb;
        }

        public String getEmploymentcode() {
            return employmentcode;
        }

        public void setEmploymentcode(String employmentcode) {
            this.employmentcode = employmentcode;
        }

        public String getEmploymentthumb() {
            return employmentthumb;
        }

        public void setEmploymentthumb(String employmentthumb) {
            this.employmentthumb = employmentthumb;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getBirthdate() {
            return birthdate;
        }

        public void setBirthdate(String birthdate) {
            this.birthdate = birthdate;
        }

        public String getStartexpired() {
            return startexpired;
        }

        public void setStartexpired(String startexpired) {
            this.startexpired = startexpired;
        }

        public String getEndexpired() {
            return endexpired;
        }

        public void setEndexpired(String endexpired) {
            this.endexpired = endexpired;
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

        public void setIsuse(String isuse) {
            this.isuse = isuse;
        }
    }
}
