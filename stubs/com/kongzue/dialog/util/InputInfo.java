// Stand-in for Kongzue DialogV2's InputInfo: the input type and maximum length of an InputDialog's field.
package com.kongzue.dialog.util;

public class InputInfo {

    private int mMaxLength;
    private int mInputType;

    /** 0 leaves the length free. */
    public InputInfo setMAX_LENGTH(int maxLength) {
        mMaxLength = maxLength;
        return this;
    }

    /** An android.text.InputType value, 0 for the default. */
    public InputInfo setInputType(int inputType) {
        mInputType = inputType;
        return this;
    }

    public int getMAX_LENGTH() {
        return mMaxLength;
    }

    public int getInputType() {
        return mInputType;
    }
}
