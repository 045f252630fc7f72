/*
 * Binds the edit screen's title, start, end and date text views, weight box and submit button into
 * the activity's fields, and sends clicks on six views to its onClick. The back and right-title
 * views are looked up only for their listeners and get no field in the activity. unbind nulls
 * those fields, detaches every listener and may be called only once.
 */
package com.mellalor.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;

public class EditEmptyActivity_ViewBinding implements Unbinder {
  private EditEmptyActivity target;

  private View tvSubmitView;

  private View tvStartView;

  private View tvEndView;

  private View tvDateView;

  /**
   * The back and right-title views are kept only here, so that unbind can remove their listeners.
   */
  private View ivBackView;

  private View tvRightTitleView;

  /**
   * Binds against the decor view, so the activity's content view must be set first.
   */
  @UiThread
  public EditEmptyActivity_ViewBinding(EditEmptyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditEmptyActivity_ViewBinding(final EditEmptyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the quoted description, if its id is missing under source, so the
    // layout and the activity must agree on all eight ids.
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    // The debounced listener drops a tap that arrives while an earlier one is still being handled;
    // every click goes to the single onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onClick'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'mTvEnd' and method 'onClick'");
    target.mTvEnd = Utils.castView(view, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onClick'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'mEtWeight'", EditText.class);
    // The description names only the method because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'onClick'");
    tvRightTitleView = view;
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
    // The local copy lets the fields below be cleared after this.target is already null, so a
    // second call throws instead of running again.
    EditEmptyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mTvSubmit = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.mTvDate = null;
    target.mEtWeight = null;

    // Each kept view is non-null here because every lookup in the constructor is required and
    // throws otherwise.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
  }
}
