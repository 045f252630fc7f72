/*
 * Connects TeamPicActivity to its layout. It finds the title and photo views, stores them in the
 * activity's bound fields, and routes clicks on the photo, back and confirm views to onViewClicked
 * through debouncing listeners. The clicked views are kept so unbind can detach the listeners and
 * clear the activity's fields again.
 */
package com.mellalor.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;

public class TeamPicActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind uses this to throw.
   */
  private TeamPicActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View viewIvPhoto;

  private View viewIvBack;

  private View viewTvYes;

  @UiThread
  public TeamPicActivity_ViewBinding(TeamPicActivity target) {
    // Searches from the window's decor view, so setContentView must run before binding, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamPicActivity_ViewBinding(final TeamPicActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    // Throws at bind time if the layout lacks this id; the description string names the field and
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto' and method 'onViewClicked'");
    target.mIvPhoto = Utils.castView(view, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    viewIvPhoto = view;
    // The debouncing listener ignores a click that comes right after another, so one tap cannot
    // start two albums or two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes, "method 'onViewClicked'");
    viewTvYes = view;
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
    TeamPicActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mIvPhoto = null;

    // Clearing the listeners drops the views' references back to the activity.
    viewIvPhoto.setOnClickListener(null);
    viewIvPhoto = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvYes.setOnClickListener(null);
    viewTvYes = null;
  }
}
