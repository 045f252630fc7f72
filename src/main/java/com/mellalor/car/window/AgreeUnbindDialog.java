// Bottom sheet confirming that a receiver's request is agreed to (UserReceiver confirm).
package com.mellalor.car.window;

import android.annotation.SuppressLint;

import com.mellalor.car.R;
import com.mellalor.car.net.api.ReceiverApi;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * 同意接收人申请的弹窗
 */
public class AgreeUnbindDialog extends ReceiverConfirmDialog {

    public AgreeUnbindDialog() {
    }

    /**
     * The listener is kept only in this instance, not in the arguments, so a recreated dialog runs
     * without it.
     */
    @SuppressLint("ValidFragment")
    public AgreeUnbindDialog(AfterListener listener) {
        super(listener);
    }

    /**
     * Unlike the userId dialogs, the key here is "ReceiverId". The bundle lookup is
     * case-sensitive, so callers must match it exactly.
     */
    @Override
    protected String idKey() {
        return "ReceiverId";
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_agree_unbind;
    }

    @Override
    protected Observable<ResponseBody> request(ReceiverApi api, String id) {
        return api.agreeRequest(id, null);
    }

    @Override
    protected String doneText() {
        return "已同意";
    }
}
