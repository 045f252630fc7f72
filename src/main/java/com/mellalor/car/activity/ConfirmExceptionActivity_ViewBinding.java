/*
 * Connects ConfirmExceptionActivity's title, list and refresh-layout fields, and its back-button
 * handler, to the views of a layout, and removes them again in unbind. The one-argument
 * constructor searches the window's decor view. The two-argument one stores each required view in
 * the target's field and gives the back button a debounced listener. unbind may run only once: it
 * clears the target, the three fields, and the back button's listener.
 */
package com.mellalor.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;

public class ConfirmExceptionActivity_ViewBinding implements Unbinder {
  private ConfirmExceptionActivity target;

  /**
   * Holds the back-button view so unbind can detach its listener.
   */
  private View view2131296548;

  @UiThread
  public ConfirmExceptionActivity_ViewBinding(ConfirmExceptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmExceptionActivity_ViewBinding(final ConfirmExceptionActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because the activity's onClick switches on the view id.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmExceptionActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mRv = null;
    target.mRefreshLayout = null;

    view2131296548.setOnClickListener(null);
    view2131296548 = null;
  }
}
