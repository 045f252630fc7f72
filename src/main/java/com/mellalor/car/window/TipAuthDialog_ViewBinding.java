/*
 * Connects the tv_go view of a TipAuthDialog to its onViewClicked method through a debouncing
 * click listener. unbind removes that listener and drops the reference to the dialog, and it
 * throws if called a second time.
 */
package com.mellalor.car.window;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;

public class TipAuthDialog_ViewBinding implements Unbinder {
    private TipAuthDialog target;

    /**
     * Keeps the bound view so unbind can remove its listener.
     */
    private View view2131296981;

    @UiThread
    public TipAuthDialog_ViewBinding(final TipAuthDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the inflated layout has no tv_go view.
        view = Utils.findRequiredView(source, R.id.tv_go, "method 'onViewClicked'");
        view2131296981 = view;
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
        // A second unbind fails here, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        view2131296981.setOnClickListener(null);
        view2131296981 = null;
    }
}
