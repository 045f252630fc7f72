/*
 * Holds an order's log list: success, tips and the entries, all kept as text with getters only.
 */
package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseListBean;

import java.util.List;

/**
 * Reply of an order's log (OrderDaily.aspx, TMSSystem.aspx?action=getdaily).
 */
public class LogListBean extends BaseListBean {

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
     * One log entry.
     */
    public static class ResultBean {

        /**
         * Who did the logged step, what it was and when. All are text as received.
         */
        private String operatename;
        private String strcontext;
        private String addtime;

        public String getOperatename() {
            return operatename;
        }

        public String getStrcontext() {
            return strcontext;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
