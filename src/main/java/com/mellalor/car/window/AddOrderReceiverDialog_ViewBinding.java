/*
 * Connects an AddOrderReceiverDialog to its layout by routing taps on iv_close and tv_yes to
 * onViewClicked. unbind detaches both listeners and throws on a second call.
 */
package com.mellalor.car.window;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;

public class AddOrderReceiverDialog_ViewBinding implements Unbinder {
  private AddOrderReceiverDialog target;

  /**
   * Kept only so unbind can clear their listeners.
   */
  private View closeView;
  private View yesView;

  @UiThread
  public AddOrderReceiverDialog_ViewBinding(AddOrderReceiverDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes, "method 'onViewClicked'");
    yesView = view;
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
    // The dialog has no bound fields to clear, so the state that changes here is the target
    // reference and the two listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeView.setOnClickListener(null);
    closeView = null;
    yesView.setOnClickListener(null);
    yesView = null;
  }
}
