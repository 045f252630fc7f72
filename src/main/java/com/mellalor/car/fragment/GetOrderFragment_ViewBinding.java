/*
 * Wires GetOrderFragment's four view fields to views found in the given root and routes clicks on
 * tv_add to onViewClicked through a debouncing listener. unbind releases all of this and may run
 * only once per binding, since a second call throws IllegalStateException.
 */
package com.mellalor.car.fragment;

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
import com.mellalor.fastlib.widget.ButtonBgUi;

public class GetOrderFragment_ViewBinding implements Unbinder {
  private GetOrderFragment target;

  private View tvAddView;

  @UiThread
  public GetOrderFragment_ViewBinding(final GetOrderFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", ButtonBgUi.class);
    // Kept so unbind can detach the click listener from the same view.
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetOrderFragment target = this.target;
    // target is nulled right after this check, which is what makes a repeat unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mTvTag = null;
    target.mTvAdd = null;
    target.mSwipe = null;

    // Clearing the listener drops its reference to the fragment, so the view no longer holds it.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
