/*
 * Connects NewsListActivity to its layout: it stores the title, list and refresh views in the
 * activity's fields and sends back-button clicks to onViewClicked. unbind clears those fields and
 * the listener, and may run only once per binder.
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

public class NewsListActivity_ViewBinding implements Unbinder {
  private NewsListActivity target;

  /**
   * The back button has no activity field, so this reference exists only to detach its listener in
   * unbind.
   */
  private View ivBackView;

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target) {
    // Looks up ids across the whole window content, which requires the layout to be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsListActivity_ViewBinding(final NewsListActivity target, View source) {
    this.target = target;

    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no arguments, so the clicked view is dropped; debouncing still
        // suppresses a second tap while one is pending.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListActivity target = this.target;
    // A second unbind throws because target was already set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mTvCenterTitle = null;
    target.mRv = null;
    target.mSwipe = null;
    // The listener captures target, so removing it keeps the view from holding on to the finished
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
