// Bottom sheet confirming that the searched user becomes the receiver (UserReceiver save).
package com.mellalor.car.window;

import android.annotation.SuppressLint;

import com.mellalor.car.R;
import com.mellalor.car.net.api.ReceiverApi;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * 添加接收人的弹窗
 */
public class AddReceiverDialog extends ReceiverConfirmDialog {

    /**
     * Used when the framework recreates the fragment. Such an instance has no listener, so a
     * success only toasts and dismisses.
     */
    public AddReceiverDialog() {
    }

    @SuppressLint("ValidFragment")
    public AddReceiverDialog(AfterListener listener) {
        super(listener);
    }

    /**
     * Callers must put the id as a string under exactly this key. onCreate reads it, and submit
     * passes it to setReceiver.
     */
    @Override
    protected String idKey() {
        return "userId";
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_add_receiver;
    }

    @Override
    protected Observable<ResponseBody> request(ReceiverApi api, String id) {
        return api.setReceiver(id, null);
    }

    @Override
    protected String doneText() {
        return "添加接收人成功";
    }
}
