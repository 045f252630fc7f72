/*
 * Wires ReleaseEmptyActivity to its layout. It looks up each annotated view, casts it into the
 * activity's field, and attaches a click listener that forwards to the activity's onClick. The
 * View fields hold every view that received a listener, so unbind can detach them, and unbind also
 * nulls the activity's fields. The constructor must run after setContentView, because lookups fail
 * on views not yet in the hierarchy.
 */
package com.mellalor.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;

public class ReleaseEmptyActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and a null value marks the binding as already released.
   */
  private ReleaseEmptyActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners. The back button has no
   * activity field and is reachable only through its field here.
   */
  private View view2131297080;

  private View view2131297075;

  private View view2131296971;

  private View view2131296961;

  private View view2131297058;

  private View view2131296548;

  @UiThread
  public ReleaseEmptyActivity_ViewBinding(ReleaseEmptyActivity target) {
    // The window's decor view is used as the search root, so every view in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseEmptyActivity_ViewBinding(final ReleaseEmptyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is absent from source. A
    // layout missing any of these views therefore fails at bind time rather than later.
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    view2131297080 = view;
    // Each listener passes the clicked view through, and onClick's switch uses it to pick the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onClick'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    view2131297075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'mTvEnd' and method 'onClick'");
    target.mTvEnd = Utils.castView(view, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    view2131296971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onClick'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'mEtWeight'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'onClick'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is bound only for clicks, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseEmptyActivity target = this.target;
    // A second call to unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mTvSubmit = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.mTvDate = null;
    target.mEtWeight = null;
    target.mTvRightTitle = null;

    // Detaching the listeners stops the views from referencing the activity through the anonymous
    // listener classes.
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
    view2131297075.setOnClickListener(null);
    view2131297075 = null;
    view2131296971.setOnClickListener(null);
    view2131296971 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
  }
}
