/*
 * Connects MyTeamActivity to its layout: it finds views by id under a source view, stores eleven
 * of them in the activity's fields, and sends clicks on the picture, member, car and line rows and
 * on the back button to the activity's onClick. Each clickable view is also held privately so
 * unbind can detach its listener. unbind nulls the activity fields and clears those listeners, and
 * it may run only once per binder.
 */
package com.mellalor.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;

public class MyTeamActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null in unbind; a second unbind detects that and throws.
   */
  private MyTeamActivity target;

  /**
   * Kept only so unbind can remove listeners. The back button has no activity field, so ivBackView
   * is the binder's sole reference to it.
   */
  private View layoutPicView;
  private View layoutMemberView;
  private View layoutCarView;
  private View layoutLineView;
  private View ivBackView;

  @UiThread
  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    // Uses the window's decor view as the lookup root; the activity's layout has to be in place
    // already or a required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
    this.target = target;

    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    View view;
    // The description names the field and the method so that a failed lookup reports both bindings
    // that depend on this id.
    view = Utils.findRequiredView(source, R.id.layout_pic, "field 'mLayoutPic' and method 'onClick'");
    target.mLayoutPic = Utils.castView(view, R.id.layout_pic, "field 'mLayoutPic'", RelativeLayout.class);
    layoutPicView = view;
    // Setting a listener also makes the row clickable. The activity later turns clickability off
    // for owner accounts, which only works because that runs after this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debounced listener forwards the clicked view so onClick can switch on its id; a
        // second click arriving while one is pending is dropped.
        target.onClick(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
    target.mTvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'mTvMemberCount'", TextView.class);
    target.mTvCarCount = Utils.findRequiredViewAsType(source, R.id.tv_car_count, "field 'mTvCarCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_member, "field 'mLayoutMember' and method 'onClick'");
    target.mLayoutMember = Utils.castView(view, R.id.layout_member, "field 'mLayoutMember'", RelativeLayout.class);
    layoutMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_car, "field 'mLayoutCar' and method 'onClick'");
    target.mLayoutCar = Utils.castView(view, R.id.layout_car, "field 'mLayoutCar'", RelativeLayout.class);
    layoutCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_line, "field 'mLayoutLine' and method 'onClick'");
    target.mLayoutLine = Utils.castView(view, R.id.layout_line, "field 'mLayoutLine'", RelativeLayout.class);
    layoutLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // Bound for click handling only, with no field assignment.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    MyTeamActivity target = this.target;
    // Stops a repeated unbind, which would otherwise appear to succeed while doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mTvCenterTitle = null;
    target.mIvPic = null;
    target.mLayoutPic = null;
    target.mTvName = null;
    target.mTvOrderCount = null;
    target.mTvMemberCount = null;
    target.mTvCarCount = null;
    target.mLayoutMember = null;
    target.mLayoutCar = null;
    target.mLayoutLine = null;
    target.mRefreshLayout = null;
    // Each listener captures target, so removing them stops the views from keeping the activity
    // reachable.
    layoutPicView.setOnClickListener(null);
    layoutPicView = null;
    layoutMemberView.setOnClickListener(null);
    layoutMemberView = null;
    layoutCarView.setOnClickListener(null);
    layoutCarView = null;
    layoutLineView.setOnClickListener(null);
    layoutLineView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
