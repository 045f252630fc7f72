// Bottom sheet confirming that a receiver's request is refused (UserReceiver dismiss).
package com.mellalor.car.window;

import android.annotation.SuppressLint;

import com.mellalor.car.R;
import com.mellalor.car.net.api.ReceiverApi;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * 拒绝接收人申请的弹窗
 */
public class CancelUnbindDialog extends ReceiverConfirmDialog {

    /**
     * This is the framework's recreation path. No listener is set, so after a success nothing
     * outside the dialog is told.
     */
    public CancelUnbindDialog() {
    }

    @SuppressLint("ValidFragment")
    public CancelUnbindDialog(AfterListener listener) {
        super(listener);
    }

    @Override
    protected String idKey() {
        return "ReceiverId";
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_cancel_unbind;
    }

    /**
     * The id read under "ReceiverId" goes straight to cancelRequest, with null as the second
     * argument. The base class handles the threads, the JSON reply and the toast.
     */
    @Override
    protected Observable<ResponseBody> request(ReceiverApi api, String id) {
        return api.cancelRequest(id, null);
    }

    @Override
    protected String doneText() {
        return "已拒绝";
    }
}
