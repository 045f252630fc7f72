/*
 * Binds InfoApiActivity's title text view and list to its fields, and sends clicks on the back
 * icon to onViewClicked. The constructor does all the lookups at once. unbind reverses them and
 * may run only once.
 */
package com.mellalor.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;

public class InfoApiActivity_ViewBinding implements Unbinder {
  private InfoApiActivity target;

  /**
   * Holds the back icon so unbind can remove the click listener that was attached to it.
   */
  private View view2131296548;

  @UiThread
  public InfoApiActivity_ViewBinding(InfoApiActivity target) {
    // With no source view given, the lookups search the window's decor view, which covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoApiActivity_ViewBinding(final InfoApiActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field in the given text if the id is
    // missing or the view has another type.
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296548 = view;
    // The debouncing listener drops rapid repeat taps before it forwards one call to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoApiActivity target = this.target;
    // target is cleared before the fields are nulled, so a second call to unbind is caught here
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mLv = null;

    // Removing the listener breaks the reference from the back icon to the anonymous listener,
    // which holds the activity.
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
  }
}
