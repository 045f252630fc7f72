/*
 * Holds the user's empty-truck post list: success, tips and the posts. The entries can be written
 * into an intent, and every value has a getter only.
 */
package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseListBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the user's own empty-truck posts (CarSource.aspx?action=mine).
 */
public class EmptyListBean extends BaseListBean {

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
     * One empty-truck post; Serializable, as EditEmptyActivity receives it as an intent
     * extra.
     */
    public static class ResultBean implements Serializable {

        /**
         * The post's id, kept as text.
         */
        private String carid;
        private String startcity;
        private String endcity;
        /**
         * Weight kept as text. Nothing here parses it.
         */
        private String svehicleweight;
        /**
         * Date text exactly as received.
         */
        private String senddate;
        private String addtime;

        public String getCarid() {
            return carid;
        }

        public String getStartcity() {
            return startcity;
        }

        public String getEndcity() {
            return endcity;
        }

        public String getSvehicleweight() {
            return svehicleweight;
        }

        public String getSenddate() {
            return senddate;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
