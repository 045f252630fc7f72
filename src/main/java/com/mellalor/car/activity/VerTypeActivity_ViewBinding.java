/*
 * Binds VerTypeActivity's title view and routes clicks on the back button and the first two
 * verification entries to onClick(View) through debouncing listeners. layout_ver2 is not bound
 * here, because the activity sets that listener itself. unbind clears the field and the three
 * listeners, and throws if called twice.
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

public class VerTypeActivity_ViewBinding implements Unbinder {
  private VerTypeActivity target;

  private View ivBackView;

  private View layoutVer0View;

  private View layoutVer1View;

  @UiThread
  public VerTypeActivity_ViewBinding(VerTypeActivity target) {
    // Searches the activity's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerTypeActivity_ViewBinding(final VerTypeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    // findRequiredView throws when the id is missing and names the onClick method in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ver0, "method 'onClick'");
    layoutVer0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ver1, "method 'onClick'");
    layoutVer1View = view;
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
    VerTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.mTvCenterTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutVer0View.setOnClickListener(null);
    layoutVer0View = null;
    layoutVer1View.setOnClickListener(null);
    layoutVer1View = null;
  }
}
