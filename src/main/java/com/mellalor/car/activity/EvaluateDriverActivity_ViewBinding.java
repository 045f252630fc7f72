/*
 * Connects EvaluateDriverActivity's annotated fields and click handler to views under a root, and
 * undoes this in unbind. The one-argument constructor uses the activity's window decor view as
 * that root. Each field is looked up by id with its required type. The save button is both stored
 * in mTvSave and, like the back button, wired to onViewClicked through a debouncing listener. The
 * twelve check boxes go into mCheckBoxs in cb1-to-cb12 order, the order getTags walks. unbind may
 * run once; a second call throws IllegalStateException.
 */
package com.mellalor.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;
import com.mellalor.fastlib.widget.ButtonBgUi;

public class EvaluateDriverActivity_ViewBinding implements Unbinder {
  private EvaluateDriverActivity target;

  /**
   * Back-button view kept so unbind can remove its click listener.
   */
  private View view2131296548;

  /**
   * Save-button view kept so unbind can remove its click listener.
   */
  private View view2131297062;

  @UiThread
  public EvaluateDriverActivity_ViewBinding(EvaluateDriverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateDriverActivity_ViewBinding(final EvaluateDriverActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mLayoutSuccess = Utils.findRequiredViewAsType(source, R.id.layout_success, "field 'mLayoutSuccess'", RelativeLayout.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // The save button is fetched as a plain View first so the same view can be cast into mTvSave
    // and also get the click listener. The message names both uses if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", ButtonBgUi.class);
    view2131297062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing id or a wrong type for any of the twelve boxes makes the whole binding fail.
    target.mCheckBoxs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.cb1, "field 'mCheckBoxs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cb2, "field 'mCheckBoxs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cb3, "field 'mCheckBoxs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cb4, "field 'mCheckBoxs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cb5, "field 'mCheckBoxs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cb6, "field 'mCheckBoxs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cb7, "field 'mCheckBoxs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cb8, "field 'mCheckBoxs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cb9, "field 'mCheckBoxs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cb10, "field 'mCheckBoxs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cb11, "field 'mCheckBoxs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cb12, "field 'mCheckBoxs'", CheckBox.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateDriverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails at the check above without
    // touching anything.
    this.target = null;

    target.mTvCenterTitle = null;
    target.mIv = null;
    target.mTvName = null;
    target.mRatingBar = null;
    target.mLayoutSuccess = null;
    target.mTvTip = null;
    target.mTvSave = null;
    target.mContainer = null;
    target.mEtRemark = null;
    target.mCheckBoxs = null;

    // The listeners are detached so these views no longer reach the activity through them.
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
  }
}
