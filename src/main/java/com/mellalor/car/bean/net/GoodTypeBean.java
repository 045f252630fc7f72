/*
 * Holds the goods type list reply: success, tips and one entry for each type. Getters only.
 */
package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseListBean;

import java.util.List;

/**
 * Reply of the goods type list (HWClass.aspx).
 */
public class GoodTypeBean extends BaseListBean {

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
     * One goods type with its insurance rate.
     */
    public static class ResultBean {

        private String classname;
        /**
         * The rate is text. A caller must parse it before using it in a premium calculation.
         */
        private String saferrate;

        public String getClassname() {
            return classname;
        }

        public String getSaferrate() {
            return saferrate;
        }
    }
}
