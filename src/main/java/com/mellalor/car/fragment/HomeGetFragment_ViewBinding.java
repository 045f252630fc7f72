/*
 * Connects HomeGetFragment to its layout: the list and swipe layout are looked up by id into the
 * fragment's fields, and the tv_set view forwards debounced clicks to onClick. unbind clears those
 * fields and the listener, and throws if called a second time.
 */
package com.mellalor.car.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;

public class HomeGetFragment_ViewBinding implements Unbinder {
  private HomeGetFragment target;

  private View tvSetView;

  @UiThread
  public HomeGetFragment_ViewBinding(final HomeGetFragment target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    // The tv_set view has no field in the fragment, so this binding holds it only to remove its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'onClick'");
    tvSetView = view;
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
    HomeGetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mSwipe = null;

    tvSetView.setOnClickListener(null);
    tvSetView = null;
  }
}
