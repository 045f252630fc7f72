/*
 * Adds an untyped result list to the success and tips contract of BaseBean, so callers can read
 * rows without knowing the concrete response class.
 */
package com.mellalor.car.bean;

import java.util.List;

public abstract class BaseListBean extends BaseBean {
    public abstract List getResult();
}
