/*
 * Binds VerStateActivity's title and state text views and sends back-button clicks to its
 * no-argument onClick through a debouncing listener. unbind undoes this once and throws on a
 * second call.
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

public class VerStateActivity_ViewBinding implements Unbinder {
  private VerStateActivity target;

  private View ivBackView;

  @UiThread
  public VerStateActivity_ViewBinding(VerStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerStateActivity_ViewBinding(final VerStateActivity target, View source) {
    this.target = target;

    View view;
    // Throws if either id is absent from the layout or is not a TextView.
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mTvState = null;

    // Detaching the listener drops its reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
