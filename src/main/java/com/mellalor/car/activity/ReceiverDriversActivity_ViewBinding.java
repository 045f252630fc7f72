/*
 * Connects a ReceiverDriversActivity to its layout: the constructor fills the title, list,
 * right-title and swipe-layout fields from the source view. Clicks on the right title and on the
 * back button both go to onViewClicked, which tells them apart by view id. unbind clears those
 * fields and detaches both listeners, and a second call throws.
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

public class ReceiverDriversActivity_ViewBinding implements Unbinder {
  private ReceiverDriversActivity target;

  private View view2131297058;

  private View view2131296548;

  @UiThread
  public ReceiverDriversActivity_ViewBinding(ReceiverDriversActivity target) {
    // Views are searched in the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiverDriversActivity_ViewBinding(final ReceiverDriversActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // The right title is both a bound field and a click target, so it is found once as a plain
    // View, cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'onViewClicked'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    view2131297058 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the
    // unbind-request screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    ReceiverDriversActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mRv = null;
    target.mTvRightTitle = null;
    target.mSwipe = null;

    // Listeners are removed so the views stop referencing the activity through the anonymous
    // listeners.
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
  }
}
