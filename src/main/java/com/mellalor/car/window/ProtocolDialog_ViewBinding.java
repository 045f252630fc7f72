/*
 * Wires the five clickable views of a ProtocolDialog layout to its onClick method and undoes that
 * wiring on unbind. The constructor looks up each view by id in the inflated source view, keeps it
 * in a field, and installs a debouncing listener that forwards the click to the dialog. unbind
 * clears the target and every listener. The dialog creates this binding through ButterKnife.bind
 * and calls unbind once in onDestroyView.
 */
package com.mellalor.car.window;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;

public class ProtocolDialog_ViewBinding implements Unbinder {
    /**
     * Holds the dialog that receives the clicks; unbind sets it to null, and that null is what
     * marks the bindings as cleared.
     */
    private ProtocolDialog target;

    /**
     * Each of these five fields keeps one bound view so unbind can remove its listener, in the
     * order tv_protocol1, tv_protocol2, tv_protocol4, tv_cancel, tv_yes.
     */
    private View view2131297045;
    private View view2131297046;
    private View view2131297048;
    private View view2131296922;
    private View view2131297104;

    @UiThread
    public ProtocolDialog_ViewBinding(final ProtocolDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the description string
        // names the method that needed the view in that error.
        view = Utils.findRequiredView(source, R.id.tv_protocol1, "method 'onClick'");
        view2131297045 = view;
        // The debouncing listener drops repeated clicks that arrive too quickly, so a fast double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_protocol2, "method 'onClick'");
        view2131297046 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_protocol4, "method 'onClick'");
        view2131297048 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view2131296922 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yes, "method 'onClick'");
        view2131297104 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call to unbind fails fast with IllegalStateException instead of touching views
        // that were already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Removing each listener drops the reference that the anonymous listener holds to the
        // dialog, so the destroyed views no longer route clicks to it.
        view2131297045.setOnClickListener(null);
        view2131297045 = null;
        view2131297046.setOnClickListener(null);
        view2131297046 = null;
        view2131297048.setOnClickListener(null);
        view2131297048 = null;
        view2131296922.setOnClickListener(null);
        view2131296922 = null;
        view2131297104.setOnClickListener(null);
        view2131297104 = null;
    }
}
