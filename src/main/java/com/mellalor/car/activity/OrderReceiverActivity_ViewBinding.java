/*
 * Connects OrderReceiverActivity's fields and its two clickable views to the layout, and
 * disconnects them in unbind. tv_right_title is looked up once and serves both as the
 * mTvRightTitle field and as a click source; iv_back is only a click source. Both listeners pass
 * the clicked view to onViewClicked, which tells them apart by id.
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

public class OrderReceiverActivity_ViewBinding implements Unbinder {
  private OrderReceiverActivity target;

  /**
   * Right-title view, kept so unbind can detach its listener.
   */
  private View view2131297058;
  /**
   * Back-button view, kept for the same reason.
   */
  private View view2131296548;

  @UiThread public OrderReceiverActivity_ViewBinding(OrderReceiverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public OrderReceiverActivity_ViewBinding(final OrderReceiverActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle =
        Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'",
            TextView.class);
    // The description names both the field and the method, so the error raised for a missing view
    // covers both uses.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'onViewClicked'");
    target.mTvRightTitle =
        Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSwipe =
        Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    // The shared local view is reused, so the right-title view must already be stored in its own
    // field before this lookup.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    OrderReceiverActivity target = this.target;
    // The first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mTvRightTitle = null;
    target.mRv = null;
    target.mSwipe = null;

    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
  }
}
