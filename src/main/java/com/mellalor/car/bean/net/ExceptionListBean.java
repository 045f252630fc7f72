/*
 * Holds an order's damage report list: success, tips and the reports. The values have getters only
 * and cannot be changed from outside.
 */
package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseListBean;

import java.util.List;

/**
 * Reply of an order's damage (exception) reports (OrderDamage.aspx).
 */
public class ExceptionListBean extends BaseListBean {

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
     * One damage report.
     */
    public static class ResultBean {

        private String damageid;
        private String orderkey;
        private String shippername;
        /**
         * Amount kept as text. A caller must parse it before doing arithmetic.
         */
        private String damageamout;
        private String damageremark;
        /**
         * Status text. Its meaning is left to callers.
         */
        private String affairs;

        public String getDamageid() {
            return damageid;
        }

        public String getOrderkey() {
            return orderkey;
        }

        public String getShippername() {
            return shippername;
        }

        /**
         * The getter keeps the field's spelling.
         */
        public String getDamageamout() {
            return damageamout;
        }

        public String getDamageremark() {
            return damageremark;
        }

        public String getAffairs() {
            return affairs;
        }
    }
}
