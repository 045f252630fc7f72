// Bottom sheet confirming the unbinding of the current receiver (UserReceiver remove).
package com.mellalor.car.window;

import android.annotation.SuppressLint;

import com.mellalor.car.R;
import com.mellalor.car.net.api.ReceiverApi;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * 解绑接收人的弹窗
 */
public class UnbindReceiverDialog extends ReceiverConfirmDialog {

    public UnbindReceiverDialog() {
    }

    /**
     * The listener is kept only in a field, so it is lost if the fragment is recreated through the
     * no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public UnbindReceiverDialog(AfterListener listener) {
        super(listener);
    }

    @Override
    protected String idKey() {
        return "userId";
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_unbind_receiver;
    }

    /**
     * The id read under "userId" goes to unBindReceiver, with null as its second argument. The
     * base class judges success from the reply's JSON.
     */
    @Override
    protected Observable<ResponseBody> request(ReceiverApi api, String id) {
        return api.unBindReceiver(id, null);
    }

    @Override
    protected String doneText() {
        return "解绑成功";
    }
}
