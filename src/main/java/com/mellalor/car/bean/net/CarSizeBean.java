package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseListBean;

import java.util.List;

/**
 * Reply of the vehicle length list (SiteVehicle.aspx?action=vehiclelength): the result is the
 * plain list of length texts.
 */
public class CarSizeBean extends BaseListBean {

    private String success;
    private String tips;
    private List<String> result;

    public String getSuccess() {
        return success;
    }

    public String getTips() {
        return tips;
    }

    public List<String> getResult() {
        return result;
    }
}
