/*
 * Holds the list of comments the driver got: success, tips and the comments. Every value is text
 * with a getter only.
 */
package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseListBean;

import java.util.List;

/**
 * Reply of the comments the driver got (Evaluate.aspx?action=getmyevalu).
 */
public class MyCommentBean extends BaseListBean {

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
     * One comment; starnumber is the rating as text.
     */
    public static class ResultBean {

        /**
         * The author's name and image text.
         */
        private String nickname;
        private String thumb;
        /**
         * Must be parsed before it can drive a star rating display. Empty or non-numeric text
         * needs a fallback.
         */
        private String starnumber;
        /**
         * The tags as one text. Nothing here splits them.
         */
        private String strtags;
        private String strcontext;
        /**
         * Time text exactly as received.
         */
        private String addtime;

        public String getNickname() {
            return nickname;
        }

        public String getThumb() {
            return thumb;
        }

        public String getStarnumber() {
            return starnumber;
        }

        public String getStrtags() {
            return strtags;
        }

        public String getStrcontext() {
            return strcontext;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
