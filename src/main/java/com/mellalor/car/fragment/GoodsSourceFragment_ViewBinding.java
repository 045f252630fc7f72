/*
 * Connects GoodsSourceFragment to its layout: the constructor looks up the three filter labels,
 * the list and the swipe layout by id, assigns them to the fragment's fields, and routes label
 * clicks to onViewClicked. The label views are also kept here so unbind can detach their
 * listeners, and unbind clears the fragment's fields; it may run only once per binding.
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

public class GoodsSourceFragment_ViewBinding implements Unbinder {
  private GoodsSourceFragment target;

  private View tvChooseCity1View;

  private View tvChooseCity2View;

  private View tvChooseCarView;

  @UiThread
  public GoodsSourceFragment_ViewBinding(final GoodsSourceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method names when the id is missing from
    // the layout, so a renamed id shows up here.
    view = Utils.findRequiredView(source, R.id.tv_choose_city1, "field 'mTvChooseCity1' and method 'onViewClicked'");
    target.mTvChooseCity1 = Utils.castView(view, R.id.tv_choose_city1, "field 'mTvChooseCity1'", TextView.class);
    tvChooseCity1View = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so one tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_city2, "field 'mTvChooseCity2' and method 'onViewClicked'");
    target.mTvChooseCity2 = Utils.castView(view, R.id.tv_choose_city2, "field 'mTvChooseCity2'", TextView.class);
    tvChooseCity2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_car, "field 'mTvChooseCar' and method 'onViewClicked'");
    target.mTvChooseCar = Utils.castView(view, R.id.tv_choose_car, "field 'mTvChooseCar'", TextView.class);
    tvChooseCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSourceFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChooseCity1 = null;
    target.mTvChooseCity2 = null;
    target.mTvChooseCar = null;
    target.mRv = null;
    target.mSwipe = null;

    // Listeners are cleared so the label views no longer reference the fragment.
    tvChooseCity1View.setOnClickListener(null);
    tvChooseCity1View = null;
    tvChooseCity2View.setOnClickListener(null);
    tvChooseCity2View = null;
    tvChooseCarView.setOnClickListener(null);
    tvChooseCarView = null;
  }
}
