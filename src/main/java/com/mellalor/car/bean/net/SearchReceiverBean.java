/*
 * Maps the receiver search reply: a success flag and tips as text, and one ResultBean per user
 * found, each with id, user name, full name, thumb and mobile, all as text. No setters exist, so
 * the values come only from a mapper writing the private fields by name.
 */
package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseListBean;

import java.util.List;

/**
 * Reply of the receiver search (UserReceiver.aspx?action=search).
 */
public class SearchReceiverBean extends BaseListBean {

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
     * One user found.
     */
    public static class ResultBean {

        /**
         * Rows here are keyed by userid, where ReceiverDriverBean's rows carry receiverid.
         */
        private String userid;
        private String username;
        private String fullname;
        private String thumb;
        private String strmobile;

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public String getFullname() {
            return fullname;
        }

        public String getThumb() {
            return thumb;
        }

        public String getStrmobile() {
            return strmobile;
        }
    }
}
