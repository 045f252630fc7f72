/*
 * Assigns ChooseCarShapeActivity's annotated view fields from a source view and sends taps on the
 * back icon and the right title to onViewClicked. unbind reverses both the field assignments and
 * the listeners.
 */
package com.mellalor.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;
import com.mellalor.car.widget.MyGridView;

/**
 * Keeps the target and the two clicked views so that unbind can clear them later.
 */
public class ChooseCarShapeActivity_ViewBinding implements Unbinder {
  private ChooseCarShapeActivity target;

  private View view2131296548;

  private View view2131297058;

  @UiThread
  public ChooseCarShapeActivity_ViewBinding(ChooseCarShapeActivity target) {
    // With no source given, the window's decor view is used, so lookups search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCarShapeActivity_ViewBinding(final ChooseCarShapeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    // tv_right_title is both a field and a click target, so it is looked up once as a plain View
    // and then cast.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'onViewClicked'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    view2131297058 = view;
    // The debouncing wrapper passes the tapped view through, so onViewClicked can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGv1 = Utils.findRequiredViewAsType(source, R.id.gv1, "field 'mGv1'", MyGridView.class);
    target.mGv2 = Utils.findRequiredViewAsType(source, R.id.gv2, "field 'mGv2'", MyGridView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    target.mLayoutLength = Utils.findRequiredViewAsType(source, R.id.layout_length, "field 'mLayoutLength'", LinearLayout.class);
    // iv_back has a click handler but no field, so it is only looked up and kept for unbind.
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
    ChooseCarShapeActivity target = this.target;
    // A second unbind throws. The target is cleared first so that repeated calls are detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mTvRightTitle = null;
    target.mGv1 = null;
    target.mGv2 = null;
    target.mLayoutContent = null;
    target.mLayoutLength = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listeners.
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
  }
}
