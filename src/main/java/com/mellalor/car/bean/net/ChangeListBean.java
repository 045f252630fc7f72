/*
 * Holds an order's freight change list: success, tips and one entry for each change request. Every
 * value is text with a getter only, so nothing can change it after reading.
 */
package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseListBean;

import java.util.List;

/**
 * Reply of an order's freight change list (OrderFare.aspx).
 */
public class ChangeListBean extends BaseListBean {

    private String success;
    private String tips;
    /**
     * Null until it is filled, so a caller must check it before use.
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
     * One freight change request: the amount before (lastamount) and after (amount) it.
     */
    public static class ResultBean {

        /**
         * Both ids are kept as text.
         */
        private String fareid;
        private String orderid;
        private String model;
        private String faremodel;
        /**
         * Both amounts are text. To show the difference, a caller must parse lastamount and amount
         * itself, because nothing here converts them.
         */
        private String lastamount;
        private String amount;
        private String remark;
        /**
         * Status text. Its meaning is left to callers.
         */
        private String affairs;
        /**
         * Time text exactly as received.
         */
        private String addtime;

        public String getFareid() {
            return fareid;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getModel() {
            return model;
        }

        public String getFaremodel() {
            return faremodel;
        }

        public String getLastamount() {
            return lastamount;
        }

        public String getAmount() {
            return amount;
        }

        public String getRemark() {
            return remark;
        }

        public String getAffairs() {
            return affairs;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
