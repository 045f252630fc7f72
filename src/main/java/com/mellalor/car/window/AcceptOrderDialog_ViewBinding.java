/*
 * Connects an AcceptOrderDialog to its inflated layout. The constructor looks up each required
 * view by id, checks its type and stores it in the matching dialog field, and it routes taps on
 * tv_protocol and tv_submit to onViewClicked. unbind reverses this by nulling those fields and
 * detaching both listeners. It refuses to run twice.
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

public class AcceptOrderDialog_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private AcceptOrderDialog target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View protocolView;
  private View submitView;

  @UiThread
  public AcceptOrderDialog_ViewBinding(AcceptOrderDialog target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws IllegalStateException naming the field when the id is missing or the view
    // has another type, so a layout mismatch fails at bind time.
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvRoute = Utils.findRequiredViewAsType(source, R.id.tv_route, "field 'mTvRoute'", TextView.class);
    target.mCb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCb'", CheckBox.class);
    // One lookup serves both the field and the click handler. castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onViewClicked'");
    target.mTvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    protocolView = view;
    // ButterKnife's debouncing listener drops repeat clicks within the same main-thread pass, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvExtra = Utils.findRequiredViewAsType(source, R.id.tv_amount_extra, "field 'mTvExtra'", TextView.class);
    target.mTvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'mTvReceiver'", TextView.class);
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
    AcceptOrderDialog target = this.target;
    // A second call throws here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney = null;
    target.mTvRoute = null;
    target.mCb = null;
    target.mTvProtocol = null;
    target.mTvExtra = null;
    target.mTvReceiver = null;

    // Detaching the listeners drops the anonymous handlers' references to the dialog.
    protocolView.setOnClickListener(null);
    protocolView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
