/*
 * Connects RechargeMoneyActivity's annotated fields and click handler to views in its layout, and
 * undoes the link in unbind. The constructor looks up each view by id, stores it in the activity's
 * field and attaches listeners that forward to onClick. unbind may run only once; afterwards the
 * activity's view fields are null.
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

public class RechargeMoneyActivity_ViewBinding implements Unbinder {
  private RechargeMoneyActivity target;

  private View ivBackView;

  private View tvCopyView;

  @UiThread
  public RechargeMoneyActivity_ViewBinding(RechargeMoneyActivity target) {
    // Without an explicit root, the decor view of the activity's window is searched, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeMoneyActivity_ViewBinding(final RechargeMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks until the main thread has moved past the
    // current one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mTvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mTvAccountName'", TextView.class);
    target.mTvAccountNum = Utils.findRequiredViewAsType(source, R.id.tv_account_num, "field 'mTvAccountNum'", TextView.class);
    target.mTvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'mTvOwnerName'", TextView.class);
    // tv_copy has no field on the activity; the View is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    tvCopyView = view;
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
    RechargeMoneyActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvCenterTitle = null;
    target.mTvAccountName = null;
    target.mTvAccountNum = null;
    target.mTvOwnerName = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
