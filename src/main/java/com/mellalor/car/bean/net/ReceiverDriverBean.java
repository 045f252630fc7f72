/*
 * Maps a server reply that lists receivers: a success flag and tips kept as text, plus one
 * ResultBean per receiver. Only getters exist, so the values come from whatever JSON mapper fills
 * the private fields by name, and a key missing from the reply leaves its field null.
 */
package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseListBean;

import java.util.List;

/**
 * Reply of the receivers bound to the driver, or asking to be (UserReceiver.aspx?action=this).
 */
public class ReceiverDriverBean extends BaseListBean {

    /**
     * Text rather than a boolean, so a check has to compare strings.
     */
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
     * One receiver.
     */
    public static class ResultBean {

        private String receiverid;
        private String nickname;
        private String thumb;
        private String strmobile;
        private String addtime;

        public String getReceiverid() {
            return receiverid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getThumb() {
            return thumb;
        }

        public String getStrmobile() {
            return strmobile;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
