/*
 * Connects HomeGoodFragment to its layout. The constructor looks up the three radio buttons and
 * the segment group by id and stores them in the fragment's fields, and it routes taps on the
 * release view to the fragment's onClick. unbind reverses both steps. The constructor must run
 * before those fields are used, and unbind may run only once.
 */
package com.mellalor.car.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;
import com.mellalor.car.widget.CustomSegmentView;

public class HomeGoodFragment_ViewBinding implements Unbinder {
  private HomeGoodFragment target;

  private View tvReleaseView;

  @UiThread
  public HomeGoodFragment_ViewBinding(final HomeGoodFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.mRb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'mRb1'", RadioButton.class);
    target.mRb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'mRb2'", RadioButton.class);
    target.mRb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'mRb3'", RadioButton.class);
    target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", CustomSegmentView.class);
    view = Utils.findRequiredView(source, R.id.tv_release, "method 'onClick'");
    tvReleaseView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // double tap cannot open the release screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGoodFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRb1 = null;
    target.mRb2 = null;
    target.mRb3 = null;
    target.mRg = null;

    // Removing the listener drops the reference to the fragment held by the anonymous listener.
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
  }
}
