/*
 * Carries a class name and a rate string and can be passed through an Android Parcel, writing and
 * reading the two strings in the same order.
 */
package com.mellalor.car.bean.net;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodRateBean implements Parcelable {
    private String className;
    private String rate;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor; swapping either
     * side would put rate into className.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.className);
        dest.writeString(this.rate);
    }

    public GoodRateBean() {
    }

    protected GoodRateBean(Parcel in) {
        this.className = in.readString();
        this.rate = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<GoodRateBean> CREATOR = new Parcelable.Creator<GoodRateBean>() {
        @Override
        public GoodRateBean createFromParcel(Parcel source) {
            return new GoodRateBean(source);
        }

        @Override
        public GoodRateBean[] newArray(int size) {
            return new GoodRateBean[size];
        }
    };
}
