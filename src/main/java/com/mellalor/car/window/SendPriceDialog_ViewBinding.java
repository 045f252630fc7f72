/*
 * Binds the views of a SendPriceDialog. It looks up seven views by id into the dialog's fields and
 * routes clicks on tv_protocol and tv_submit to onViewClicked through debouncing listeners. unbind
 * nulls every field and removes both listeners, and a second call throws.
 */
package com.mellalor.car.window;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;

public class SendPriceDialog_ViewBinding implements Unbinder {
    /**
     * Holds the dialog whose fields are filled; unbind nulls it, and a second unbind detects that
     * null and throws.
     */
    private SendPriceDialog target;

    /**
     * These two fields keep the views that have click listeners (tv_protocol, then tv_submit) so
     * unbind can remove those listeners.
     */
    private View view2131297044;
    private View view2131297080;

    @UiThread
    public SendPriceDialog_ViewBinding(final SendPriceDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or if the view has a
        // different type.
        target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
        target.mTvRoute = Utils.findRequiredViewAsType(source, R.id.tv_route, "field 'mTvRoute'", TextView.class);
        target.mCb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCb'", CheckBox.class);
        // tv_protocol is both a field and a click source, so it is looked up once as a plain View,
        // cast for the field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onViewClicked'");
        target.mTvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
        view2131297044 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtExtra = Utils.findRequiredViewAsType(source, R.id.et_extra, "field 'mEtExtra'", EditText.class);
        target.mTvExtra = Utils.findRequiredViewAsType(source, R.id.tv_amount_extra, "field 'mTvExtra'", TextView.class);
        target.mTvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'mTvReceiver'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        view2131297080 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the dialog's fields still be cleared after this.target has been
        // nulled.
        SendPriceDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // With the fields nulled, any use of them after onDestroyView fails with
        // NullPointerException instead of reaching a detached view.
        target.mEtMoney = null;
        target.mTvRoute = null;
        target.mCb = null;
        target.mTvProtocol = null;
        target.mEtExtra = null;
        target.mTvExtra = null;
        target.mTvReceiver = null;

        // Removing both listeners stops the detached views from forwarding clicks to the dialog.
        view2131297044.setOnClickListener(null);
        view2131297044 = null;
        view2131297080.setOnClickListener(null);
        view2131297080 = null;
    }
}
