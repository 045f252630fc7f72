/*
 * Connects ForgetPwdActivity's five @BindView fields and its onViewClicked handler to the layout,
 * and detaches them in unbind(). Given only the activity, it looks views up under the decor view,
 * and a missing or wrongly typed view fails at once with the field's name in the message. Confirm
 * and back both call onViewClicked, which tells them apart by id, and both are stored so unbind()
 * can take their listeners off.
 */
package com.mellalor.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;
import com.mellalor.car.widget.TimeButton;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View view2131296955;

  private View view2131296548;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mTimeButton = Utils.findRequiredViewAsType(source, R.id.timeBtn, "field 'mTimeButton'", TimeButton.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view2131296955 = view;
    // DebouncingOnClickListener drops rapid repeat taps on confirm before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296548 = view;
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
    ForgetPwdActivity target = this.target;
    // A second unbind() throws here; target is cleared first so the check holds afterward.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mEtCode = null;
    target.mTimeButton = null;
    target.mIvLogo = null;

    // The activity's fields are already null, so the stored views are used to remove the listeners
    // before they are dropped.
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
  }
}
