/*
 * Connects RoutesActivity to its layout by filling the title field and routing back-button clicks
 * to the activity's no-argument onClick. The back view is held so unbind can remove its listener.
 * unbind also clears the title field and the target, and a second call throws.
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

public class RoutesActivity_ViewBinding implements Unbinder {
  private RoutesActivity target;

  private View view2131296548;

  @UiThread
  public RoutesActivity_ViewBinding(RoutesActivity target) {
    // The decor view is the search root, so the activity must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoutesActivity_ViewBinding(final RoutesActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no view argument, so the clicked view is dropped here.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;

    view2131296548.setOnClickListener(null);
    view2131296548 = null;
  }
}
