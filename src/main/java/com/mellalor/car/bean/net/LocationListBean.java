package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseListBean;

import java.util.List;

/**
 * Reply of an order's track points.
 */
public class LocationListBean extends BaseListBean {

    private String success;
    private String tips;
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
     * One track point: positionx is the longitude, positiony the latitude.
     */
    public static class ResultBean {

        private String positionx;
        private String positiony;

        public String getPositionx() {
            return positionx;
        }

        public String getPositiony() {
            return positiony;
        }
    }
}
