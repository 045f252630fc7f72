/*
 * Holds the driver's own quote list: success, tips and the quotes. Each quote carries its own
 * amount and fields of the goods source it was made for, all as raw text with getters only.
 * Nothing here parses numbers or flags or checks empty values, so each caller does that before
 * computing or comparing anything.
 */
package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseListBean;

import java.util.List;

/**
 * Reply of the driver's own quotes (offer.aspx?action=this).
 */
public class MyPriceBean extends BaseListBean {

    private String success;
    private String tips;
    /**
     * Null until it is filled. A caller must check it before iterating.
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
     * One quote with the goods source it was made for.
     */
    public static class ResultBean {

        /**
         * The quote's id and amount, both text. The amount must be parsed before any arithmetic.
         */
        private String offerid;
        private String amount;
        /**
         * Goods source fields copied into the quote. They are separate from the quote's own
         * values.
         */
        private String shipperid;
        private String shippertype;
        /**
         * A separate status text kept with the quote. Its meaning is left to callers.
         */
        private String shipperaffairs;
        private String classname;
        /**
         * Start and end locations as pairs of texts.
         */
        private String scity;
        private String scounty;
        private String ecity;
        private String ecounty;
        /**
         * Weight and volume as text, so they need parsing before comparison.
         */
        private String strweight;
        private String strvolume;
        /**
         * Vehicle fields kept as text.
         */
        private String svehiclemodel;
        private String svehiclelength;
        /**
         * Kept as text, so any test on it is a string comparison.
         */
        private String isbulkgoods;
        /**
         * Fields about the goods source's poster.
         */
        private String fullname;
        private String usermodel;
        private String thumb;
        private String viplevel;
        /**
         * Two separate phone texts. Choosing between them is left to callers.
         */
        private String controllmobile;
        private String dscontrolmobile;
        /**
         * Time text exactly as received.
         */
        private String addtime;

        public String getOfferid() {
            return offerid;
        }

        public String getAmount() {
            return amount;
        }

        public String getShipperid() {
            return shipperid;
        }

        public String getShippertype() {
            return shippertype;
        }

        public String getShipperaffairs() {
            return shipperaffairs;
        }

        public String getClassname() {
            return classname;
        }

        public String getScity() {
            return scity;
        }

        public String getScounty() {
            return scounty;
        }

        public String getEcity() {
            return ecity;
        }

        public String getEcounty() {
            return ecounty;
        }

        public String getStrweight() {
            return strweight;
        }

        public String getStrvolume() {
            return strvolume;
        }

        public String getSvehiclemodel() {
            return svehiclemodel;
        }

        public String getSvehiclelength() {
            return svehiclelength;
        }

        public String getIsbulkgoods() {
            return isbulkgoods;
        }

        public String getFullname() {
            return fullname;
        }

        public String getUsermodel() {
            return usermodel;
        }

        public String getThumb() {
            return thumb;
        }

        public String getViplevel() {
            return viplevel;
        }

        public String getControllmobile() {
            return controllmobile;
        }

        public String getDscontrolmobile() {
            return dscontrolmobile;
        }

        /**
         * The last getter. It returns null if the value was never filled.
         */
        public String getAddtime() {
            return addtime;
        }
    }
}
