/*
 * Binds OrderLogActivity's title, list and swipe views by id, and routes iv_back clicks to
 * onViewClicked through a listener that filters rapid repeat clicks. The one-argument constructor
 * searches from the window's decor view. unbind nulls the same fields and detaches the click
 * listener.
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

public class OrderLogActivity_ViewBinding implements Unbinder {
  private OrderLogActivity target;

  /**
   * Back-button reference, kept only so unbind can remove its click listener.
   */
  private View view2131296548;

  @UiThread public OrderLogActivity_ViewBinding(OrderLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public OrderLogActivity_ViewBinding(final OrderLogActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override @CallSuper public void unbind() {
    OrderLogActivity target = this.target;
    // target is nulled first, so a second unbind finds it null and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mRv = null;
    target.mSwipe = null;

    view2131296548.setOnClickListener(null);
    view2131296548 = null;
  }
}
