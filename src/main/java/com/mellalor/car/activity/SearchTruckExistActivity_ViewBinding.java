/*
 * Connects the vehicle check screen to its layout. The constructor fills the title, input and
 * result fields from the root view and routes back and search taps to onViewClicked; unbind clears
 * those fields and listeners exactly once.
 */
package com.mellalor.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;

public class SearchTruckExistActivity_ViewBinding implements Unbinder {
    private SearchTruckExistActivity target;

    /**
     * Held only so unbind can remove their click listeners; neither is a field of the activity.
     */
    private View viewBack;
    private View viewSearch;

    @UiThread
    public SearchTruckExistActivity_ViewBinding(SearchTruckExistActivity target) {
        // Uses the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchTruckExistActivity_ViewBinding(final SearchTruckExistActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the layout lacks that id.
        target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        viewSearch = view;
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
        SearchTruckExistActivity target = this.target;
        // Guards against a second unbind, which would otherwise call into views that are already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCenterTitle = null;
        target.mEtContent = null;
        target.mTvResult = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
