/*
 * Holds the vehicle type list reply: success, tips and the type entries. Only getters exist.
 */
package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseListBean;

import java.util.List;

/**
 * Reply of the vehicle type list (SiteVehicle.aspx?action=default).
 */
public class CarShapeBean extends BaseListBean {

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
     * One vehicle type.
     */
    public static class ResultBean {

        /**
         * The only value of an entry, used as the type's display text.
         */
        private String vehiclename;

        public String getVehiclename() {
            return vehiclename;
        }
    }
}
