/*
 * Connects EmptyHistoryActivity's annotated fields and back-button handler to views under a root,
 * and disconnects them again. The one-argument constructor searches the activity's window decor
 * view. The two-argument one fills the title, list and swipe fields and routes back-button clicks
 * through a debouncing listener to onViewClicked. unbind clears these fields and the listener and
 * may run only once; a second call throws IllegalStateException.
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

public class EmptyHistoryActivity_ViewBinding implements Unbinder {
  private EmptyHistoryActivity target;

  /**
   * Back-button view kept so unbind can remove its click listener.
   */
  private View view2131296548;

  @UiThread
  public EmptyHistoryActivity_ViewBinding(EmptyHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmptyHistoryActivity_ViewBinding(final EmptyHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296548 = view;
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
    EmptyHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCenterTitle = null;
    target.mRv = null;
    target.mSwipe = null;

    view2131296548.setOnClickListener(null);
    view2131296548 = null;
  }
}
