/*
 * Holds the bill list reply: the success and tips text and the bill entries. Only getters exist,
 * so the values are read-only outside the class.
 */
package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseListBean;

import java.util.List;

/**
 * Reply of the account bill list (useramount.aspx).
 */
public class BillListBean extends BaseListBean {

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
     * One bill entry; affairs "1" is income, any other value an expense.
     */
    public static class ResultBean {

        private String mode;
        /**
         * Kept as text, so a caller must parse it before adding or comparing amounts.
         */
        private String amount;
        /**
         * A String, so the income check is a text comparison with "1".
         */
        private String affairs;
        private String remark;
        /**
         * Time text exactly as received. Nothing here parses it.
         */
        private String addtime;

        public String getMode() {
            return mode;
        }

        public String getAmount() {
            return amount;
        }

        public String getAffairs() {
            return affairs;
        }

        public String getRemark() {
            return remark;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
