/*
 * Binds InsuranceListActivity's annotated fields and click handler to views in its layout, and
 * undoes that binding on unbind. Each required view is looked up by id, and the lookup fails with
 * the quoted description if the view is absent or of the wrong type. The two clickable views are
 * kept in fields so that unbind can detach their listeners. Both clicks go through
 * DebouncingOnClickListener to the single onViewClicked, which branches on the view id.
 */
package com.mellalor.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;

public class InsuranceListActivity_ViewBinding implements Unbinder {
  private InsuranceListActivity target;

  private View view2131296548;

  private View view2131297104;

  @UiThread
  public InsuranceListActivity_ViewBinding(InsuranceListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceListActivity_ViewBinding(final InsuranceListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes, "method 'onViewClicked'");
    view2131297104 = view;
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
    InsuranceListActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mRv = null;
    target.mSwipe = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listener classes.
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131297104.setOnClickListener(null);
    view2131297104 = null;
  }
}
