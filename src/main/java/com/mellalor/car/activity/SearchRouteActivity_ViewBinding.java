/*
 * Wires the search-route screen's views and clicks, and later clears them. The constructor looks
 * up each required view under the given root and stores it in the activity's fields. It routes
 * clicks on the two time labels, the search button and the back icon to onViewClicked. unbind
 * reverses this once, dropping the activity reference, the fields and the click listeners.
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
import com.mellalor.fastlib.widget.ButtonBgUi;

public class SearchRouteActivity_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind; a null value here marks the bindings as already released.
     */
    private SearchRouteActivity target;

    /**
     * The clickable views are kept here so unbind can detach their listeners after the activity's
     * own fields have been nulled.
     */
    private View viewTime1;
    private View viewTime2;
    private View viewSearch;
    private View viewBack;

    @UiThread
    public SearchRouteActivity_ViewBinding(SearchRouteActivity target) {
        // Binds against the window's decor view, so setContentView must already have run, as
        // onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchRouteActivity_ViewBinding(final SearchRouteActivity target, View source) {
        this.target = target;

        target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
        // Bound only as a field; no click handler is attached to the right title.
        target.mTvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
        target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_time1, "field 'mTvTime1' and method 'onViewClicked'");
        target.mTvTime1 = Utils.castView(view, R.id.tv_time1, "field 'mTvTime1'", TextView.class);
        viewTime1 = view;
        // ButterKnife's debouncing listener drops a repeat tap that arrives before the previous
        // one is handled, so a quick double tap doesn't open the picker or the dialogs twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time2, "field 'mTvTime2' and method 'onViewClicked'");
        target.mTvTime2 = Utils.castView(view, R.id.tv_time2, "field 'mTvTime2'", TextView.class);
        viewTime2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
        target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", ButtonBgUi.class);
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back icon has no field in the activity; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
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
        SearchRouteActivity target = this.target;
        // A second unbind fails fast instead of touching views that are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCenterTitle = null;
        target.mTvRightTitle = null;
        target.mTvTag = null;
        target.mEtContent = null;
        target.mTvTime1 = null;
        target.mTvTime2 = null;
        target.mTvTip = null;
        target.mTvSearch = null;

        viewTime1.setOnClickListener(null);
        viewTime1 = null;
        viewTime2.setOnClickListener(null);
        viewTime2 = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
