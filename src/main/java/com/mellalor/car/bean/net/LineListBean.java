/*
 * Holds the delivery route list reply: success, tips and the routes. The entries can be written
 * into an intent. All values have getters only.
 */
package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseListBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the delivery route list (UserDeliveryLine.aspx).
 */
public class LineListBean extends BaseListBean {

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
     * One route; Serializable, as AddLineActivity and AddTeamLineActivity receive it as an
     * intent extra.
     */
    public static class ResultBean implements Serializable {

        /**
         * The route's id, kept as text.
         */
        private String lineid;
        private String startcity;
        private String endcity;
        /**
         * Price and remark are free text. No format is enforced.
         */
        private String priceremark;
        private String strremark;

        public String getLineid() {
            return lineid;
        }

        public String getStartcity() {
            return startcity;
        }

        public String getEndcity() {
            return endcity;
        }

        public String getPriceremark() {
            return priceremark;
        }

        public String getStrremark() {
            return strremark;
        }
    }
}
