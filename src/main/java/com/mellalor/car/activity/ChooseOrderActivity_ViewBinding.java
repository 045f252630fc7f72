/*
 * Connects ChooseOrderActivity's annotated view fields and its back-button handler to the views of
 * a layout, and undoes that in unbind. The one-argument constructor searches the activity window's
 * decor view. The two-argument one looks up each required view by id, stores it in the target's
 * field, and gives the back button a debounced click listener that calls target.onClick(). unbind
 * clears the target, the three view fields and that listener.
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

public class ChooseOrderActivity_ViewBinding implements Unbinder {
  private ChooseOrderActivity target;

  /**
   * Holds the back-button view so unbind can remove its click listener.
   */
  private View view2131296548;

  @UiThread
  public ChooseOrderActivity_ViewBinding(ChooseOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseOrderActivity_ViewBinding(final ChooseOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    // The back button is only used for its listener, so it gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseOrderActivity target = this.target;
    // unbind works once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mRv = null;
    target.mSwipe = null;

    view2131296548.setOnClickListener(null);
    view2131296548 = null;
  }
}
