package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseListBean;

import java.util.List;

/**
 * Reply of the directed-loading goods list (huoyuan.aspx, shippermodel 定向): the same page as
 * SourceApi.sendOrderList, so its rows are goods source rows.
 */
public class SendOrderBean extends BaseListBean {

    private String success;
    private String tips;
    private List<GoodsListBean.ResultBean> result;

    public String getSuccess() {
        return success;
    }

    public String getTips() {
        return tips;
    }

    public List<GoodsListBean.ResultBean> getResult() {
        return result;
    }
}
