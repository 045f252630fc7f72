// Bottom sheet confirming the removal of a preset order receiver (orderReceiver del).
package com.mellalor.car.window;

import android.annotation.SuppressLint;

import com.mellalor.car.R;
import com.mellalor.car.net.api.ReceiverApi;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * 删除代收人的弹窗
 */
public class UnbindOrderReceiverDialog extends ReceiverConfirmDialog {

    /**
     * Needed for recreation by the fragment manager. The instance then has no listener, so a
     * success just dismisses.
     */
    public UnbindOrderReceiverDialog() {
    }

    @SuppressLint("ValidFragment")
    public UnbindOrderReceiverDialog(AfterListener listener) {
        super(listener);
    }

    @Override
    protected String idKey() {
        return "userId";
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_unbind_order_receiver;
    }

    /**
     * del takes only the id, which is read under "userId". The base class then checks the reply's
     * success field before it dismisses and toasts "删除成功".
     */
    @Override
    protected Observable<ResponseBody> request(ReceiverApi api, String id) {
        return api.del(id);
    }

    @Override
    protected String doneText() {
        return "删除成功";
    }
}
