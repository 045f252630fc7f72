package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseBean;

/**
 * Reply of the bank union number look-up (userbank.aspx?action=getunion). No screen reads more
 * than its success flag and tips.
 */
public class UnionBankBean extends BaseBean {

    private String success;
    private String tips;

    public String getSuccess() {
        return success;
    }

    public String getTips() {
        return tips;
    }
}
