/*
 * Abstract contract for responses that report a success string and a tips string.
 */
package com.mellalor.car.bean;

public abstract class BaseBean {
    public abstract String getSuccess();
    public abstract String getTips();
}
