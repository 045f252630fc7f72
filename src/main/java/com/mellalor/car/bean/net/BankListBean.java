/*
 * Holds the bank card list reply: the success and tips text and the list of cards. Only getters
 * exist, so code outside the class cannot change these values.
 */
package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseListBean;

import java.util.List;

/**
 * Reply of the bank card list (userbank.aspx).
 */
public class BankListBean extends BaseListBean {

    private String success;
    private String tips;
    /**
     * Null until it is filled. A caller should check it before iterating.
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
     * One bound bank card.
     */
    public static class ResultBean {

        /**
         * The card's id, bank and account number, all kept as text.
         */
        private String bankid;
        private String bankname;
        private String bankaccount;

        public String getBankid() {
            return bankid;
        }

        public String getBankname() {
            return bankname;
        }

        public String getBankaccount() {
            return bankaccount;
        }
    }
}
