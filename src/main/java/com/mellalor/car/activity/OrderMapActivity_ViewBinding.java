/*
 * Fills OrderMapActivity's title and container fields from the layout and sends iv_back clicks to
 * onClick through a listener that filters rapid repeats. unbind undoes both. The one-argument
 * constructor looks views up under the window's decor view.
 */
package com.mellalor.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;

public class OrderMapActivity_ViewBinding implements Unbinder {
  private OrderMapActivity target;

  /**
   * Back-button reference, kept so unbind can detach its listener.
   */
  private View view2131296548;

  @UiThread public OrderMapActivity_ViewBinding(OrderMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public OrderMapActivity_ViewBinding(final OrderMapActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override @CallSuper public void unbind() {
    OrderMapActivity target = this.target;
    // target is cleared before the fields, so calling unbind again throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mContainer = null;

    view2131296548.setOnClickListener(null);
    view2131296548 = null;
  }
}
