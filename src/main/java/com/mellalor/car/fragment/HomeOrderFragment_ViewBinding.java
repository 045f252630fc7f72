// Generated code from Butter Knife. Do not modify!
package com.mellalor.car.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.mellalor.car.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds the fragment's list, refresh layout and tab bar in its inflated view and writes them into
 * its fields, and unbind clears them again.
 */
public class HomeOrderFragment_ViewBinding implements Unbinder {
  private HomeOrderFragment target;

  /**
   * Runs on the main thread, and the quoted text names the field in the error raised when a view
   * is missing or has another type.
   */
  @UiThread
  public HomeOrderFragment_ViewBinding(HomeOrderFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOrderFragment target = this.target;
    // Because target is nulled below, a second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the fields lets the fragment drop its views once its view is gone.
    this.target = null;

    target.mRv = null;
    target.mSwipe = null;
    target.mTabLayout = null;
  }
}
