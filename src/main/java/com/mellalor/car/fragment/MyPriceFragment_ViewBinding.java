/*
 * Binds MyPriceFragment's RecyclerView and refresh layout by id on construction, and nulls both in
 * unbind, which may run only once.
 */
package com.mellalor.car.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellalor.car.R;

public class MyPriceFragment_ViewBinding implements Unbinder {
  private MyPriceFragment target;

  /**
   * Either id missing, or bound to the wrong view class, makes the lookup throw.
   */
  @UiThread
  public MyPriceFragment_ViewBinding(MyPriceFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPriceFragment target = this.target;
    // target is cleared on the next line, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mRefreshLayout = null;
  }
}
