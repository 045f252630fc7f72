/*
 * Assigns ChooseCityActivity's annotated view fields from a source view and sends taps on tv_back
 * and iv_back to onViewClicked. unbind reverses both the field assignments and the listeners.
 */
package com.mellalor.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;
import com.mellalor.car.widget.MyGridView;

/**
 * Keeps the target and both clicked views so that unbind can clear them later.
 */
public class ChooseCityActivity_ViewBinding implements Unbinder {
  private ChooseCityActivity target;

  private View view2131296912;

  private View view2131296548;

  @UiThread
  public ChooseCityActivity_ViewBinding(ChooseCityActivity target) {
    // With no source given, the window's decor view is used, so lookups search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCityActivity_ViewBinding(final ChooseCityActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mTvChooseCity = Utils.findRequiredViewAsType(source, R.id.tv_choose_city, "field 'mTvChooseCity'", TextView.class);
    // tv_back is both the mTvBack field and a click target, so it is looked up once as a View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    view2131296912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGV = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mGV'", MyGridView.class);
    // iv_back is bound only for clicks and has no field on the activity.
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
    ChooseCityActivity target = this.target;
    // A second unbind throws. The target is cleared first so that repeated calls are detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mTvChooseCity = null;
    target.mTvBack = null;
    target.mGV = null;

    // Clearing the listeners stops these views from holding the activity through the anonymous
    // listeners.
    view2131296912.setOnClickListener(null);
    view2131296912 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
  }
}
