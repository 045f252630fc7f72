/*
 * Holds the goods source list reply: success, tips and the list of sources. Each source is a flat
 * set of thirty String fields with getters only, so nothing in the class converts, checks or
 * changes them. Numbers, flags and times all reach callers as raw text, and each caller has to
 * parse them and handle empty or malformed values.
 */
package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseListBean;

import java.util.List;

/**
 * Reply of the goods source lists (huoyuan.aspx).
 */
public class GoodsListBean extends BaseListBean {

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
     * One goods source; every value is text as the server sends it.
     */
    public static class ResultBean {

        /**
         * The entry's ids and type, all kept as text.
         */
        private String shipperid;
        private String tmsshipperid;
        private String shippertype;
        private String classname;
        /**
         * The start location in three fields. None of them is derived from the others here.
         */
        private String startcity;
        private String scity;
        private String scounty;
        /**
         * The end location in three fields, stored the same way as the start ones.
         */
        private String endcity;
        private String ecity;
        private String ecounty;
        /**
         * Weight and volume are text, so a comparison such as a weight above 10 needs parsing
         * first.
         */
        private String strweight;
        private String strvolume;
        /**
         * Vehicle fields are text as sent.
         */
        private String svehiclemodel;
        private String svehiclelength;
        /**
         * Kept as text, so any test on it is a string comparison.
         */
        private String isbulkgoods;
        /**
         * Distance kept as text.
         */
        private String distance;
        /**
         * The three amounts are separate texts. Nothing here adds them, so any total is computed
         * by callers after parsing.
         */
        private String amount;
        private String defarymodel;
        private String petrolamount;
        private String receiptamount;
        /**
         * Fields about the poster, kept as text.
         */
        private String huozhuname;
        private String huozhumodel;
        private String huozhuthumb;
        private String viplevel;
        /**
         * Three separate phone texts. Which one is shown or dialled is decided by callers.
         */
        private String controllmobile;
        private String dscontrolmobile;
        private String strmobile;
        /**
         * Kept as text.
         */
        private String isoffer;
        /**
         * Status text. Its meaning is left to callers.
         */
        private String affairs;
        /**
         * Time text exactly as received.
         */
        private String addtime;

        public String getShipperid() {
            return shipperid;
        }

        public String getTmsshipperid() {
            return tmsshipperid;
        }

        public String getShippertype() {
            return shippertype;
        }

        public String getClassname() {
            return classname;
        }

        public String getStartcity() {
            return startcity;
        }

        public String getScity() {
            return scity;
        }

        public String getScounty() {
            return scounty;
        }

        public String getEndcity() {
            return endcity;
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

        public String getDistance() {
            return distance;
        }

        public String getAmount() {
            return amount;
        }

        public String getDefarymodel() {
            return defarymodel;
        }

        public String getPetrolamount() {
            return petrolamount;
        }

        public String getReceiptamount() {
            return receiptamount;
        }

        public String getHuozhuname() {
            return huozhuname;
        }

        public String getHuozhumodel() {
            return huozhumodel;
        }

        public String getHuozhuthumb() {
            return huozhuthumb;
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

        public String getStrmobile() {
            return strmobile;
        }

        public String getIsoffer() {
            return isoffer;
        }

        public String getAffairs() {
            return affairs;
        }

        /**
         * The last getter. Like the others, it returns null if the value was never filled.
         */
        public String getAddtime() {
            return addtime;
        }
    }
}
