/*
 * Connects MyPurseActivity to its layout: it looks up views by resource id under a source view,
 * stores seven of them in the activity's fields, and routes clicks on six views to the activity's
 * onViewClicked. Each clickable view is also kept in a private field of this binder so its
 * listener can be removed later. unbind reverses everything by clearing the activity fields,
 * detaching the listeners and dropping the binder's own references. It works only once, because a
 * second call finds target already null and throws.
 */
package com.mellalor.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;

public class MyPurseActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null in unbind, and that null is how a
   * repeated unbind is detected.
   */
  private MyPurseActivity target;

  /**
   * Private references exist only so unbind can remove each click listener. Back, earn, withdraw
   * and card have no activity field, so this binder alone holds them.
   */
  private View tvTime1View;
  private View tvTime2View;
  private View ivBackView;
  private View layoutEarnView;
  private View layoutWithdrawView;
  private View layoutCardView;

  @UiThread
  public MyPurseActivity_ViewBinding(MyPurseActivity target) {
    // The window's decor view is the search root, so ids resolve anywhere in the activity's
    // content; the layout has to be set before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPurseActivity_ViewBinding(final MyPurseActivity target, View source) {
    this.target = target;

    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler; the description names both uses so
    // that a missing or mistyped view reports which binding it broke.
    view = Utils.findRequiredView(source, R.id.tv_time1, "field 'mTvTime1' and method 'onViewClicked'");
    target.mTvTime1 = Utils.castView(view, R.id.tv_time1, "field 'mTvTime1'", TextView.class);
    tvTime1View = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a double tap reaches onViewClicked only once. The clicked view is passed on so
    // the activity can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time2, "field 'mTvTime2' and method 'onViewClicked'");
    target.mTvTime2 = Utils.castView(view, R.id.tv_time2, "field 'mTvTime2'", TextView.class);
    tvTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // Looked up for click handling only: no field is assigned, and the description mentions just
    // the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_earn, "method 'onViewClicked'");
    layoutEarnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_withdraw, "method 'onViewClicked'");
    layoutWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_card, "method 'onViewClicked'");
    layoutCardView = view;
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
    MyPurseActivity target = this.target;
    // Guards against a second unbind, which would otherwise pass silently because the activity
    // fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mTvCenterTitle = null;
    target.mTvTime1 = null;
    target.mTvTime2 = null;
    target.mTvMoney = null;
    target.mTabLayout = null;
    target.mRv = null;
    target.mRefreshLayout = null;
    // Detaching listeners matters because each anonymous listener captures target, which keeps the
    // activity reachable for as long as the view keeps its listener.
    tvTime1View.setOnClickListener(null);
    tvTime1View = null;
    tvTime2View.setOnClickListener(null);
    tvTime2View = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutEarnView.setOnClickListener(null);
    layoutEarnView = null;
    layoutWithdrawView.setOnClickListener(null);
    layoutWithdrawView = null;
    layoutCardView.setOnClickListener(null);
    layoutCardView = null;
  }
}
