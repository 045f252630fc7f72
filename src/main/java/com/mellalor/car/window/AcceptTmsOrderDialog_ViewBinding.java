/*
 * Connects an AcceptTmsOrderDialog to its layout. The constructor stores each required view in its
 * dialog field and routes taps on tv_protocol and tv_submit to onViewClicked. It binds no receiver
 * view. unbind nulls those fields and detaches both listeners, and it throws if called again.
 */
package com.mellalor.car.window;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;

public class AcceptTmsOrderDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private AcceptTmsOrderDialog target;

  /**
   * Kept so unbind can remove their listeners.
   */
  private View protocolView;
  private View submitView;

  @UiThread
  public AcceptTmsOrderDialog_ViewBinding(AcceptTmsOrderDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the id is absent or the view has the
    // wrong type.
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvRoute = Utils.findRequiredViewAsType(source, R.id.tv_route, "field 'mTvRoute'", TextView.class);
    target.mCb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCb'", CheckBox.class);
    // A single lookup feeds both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onViewClicked'");
    target.mTvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    protocolView = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap sends one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvExtra = Utils.findRequiredViewAsType(source, R.id.tv_amount_extra, "field 'mTvExtra'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AcceptTmsOrderDialog target = this.target;
    // A second unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney = null;
    target.mTvRoute = null;
    target.mCb = null;
    target.mTvProtocol = null;
    target.mTvExtra = null;

    // Removing the listeners releases their hold on the dialog.
    protocolView.setOnClickListener(null);
    protocolView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
