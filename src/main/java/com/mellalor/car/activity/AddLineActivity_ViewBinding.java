/*
 * Binds an AddLineActivity's views to its fields and routes their clicks to the activity's
 * onViewClicked handler, using ButterKnife. The constructor looks each id up in a source view and
 * casts the result into the activity's fields. Three of the views are also fields; the back view
 * gets only a listener. All four clickable views get debouncing listeners that forward to
 * target.onViewClicked, so the activity tells them apart by view id. unbind undoes this exactly
 * once.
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
import com.mellalor.fastlib.widget.ButtonBgUi;

public class AddLineActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind. A null value is how unbind detects a second
   * call.
   */
  private AddLineActivity target;

  /**
   * Each clickable view is kept here so unbind can detach its listener later.
   */
  private View tv1View;

  private View tv2View;

  private View tvAddView;

  private View ivBackView;

  @UiThread
  public AddLineActivity_ViewBinding(AddLineActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLineActivity_ViewBinding(final AddLineActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    // A single lookup serves both the field and the listener. The description string only names
    // them for the error raised when the id is missing from the hierarchy.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'mTv1' and method 'onViewClicked'");
    target.mTv1 = Utils.castView(view, R.id.tv1, "field 'mTv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'mTv2' and method 'onViewClicked'");
    target.mTv2 = Utils.castView(view, R.id.tv2, "field 'mTv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", ButtonBgUi.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view has no field in the activity; it is bound only for its click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    AddLineActivity target = this.target;
    // The target is cleared before the fields are nulled, so a repeated unbind stops at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTvAdd = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
