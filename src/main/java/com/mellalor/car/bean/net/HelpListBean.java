/*
 * Holds the article list reply: success, tips and one entry for each article. Getters only.
 */
package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseListBean;

import java.util.List;

/**
 * Reply of the help and news article lists (news.aspx).
 */
public class HelpListBean extends BaseListBean {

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
     * One article.
     */
    public static class ResultBean {

        /**
         * The article id, kept as text.
         */
        private String newsid;
        private String strtitle;
        /**
         * Image address text, null when it is absent.
         */
        private String thumb;
        /**
         * Time text exactly as received.
         */
        private String addtime;

        public String getNewsid() {
            return newsid;
        }

        public String getStrtitle() {
            return strtitle;
        }

        public String getThumb() {
            return thumb;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
