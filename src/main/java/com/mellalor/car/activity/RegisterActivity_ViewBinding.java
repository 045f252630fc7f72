/*
 * Links RegisterActivity's annotated fields to views in its layout, routes clicks from seven ids
 * to onViewClicked, and reverses all of this in unbind. Each view is looked up by id under the
 * given root. The eight field views are cast to their declared types and stored on the activity,
 * while the seven clickable views are held here only so their listeners can be removed later.
 * unbind may run once; afterwards the activity's view fields are null and none of the seven views
 * keeps a listener.
 */
package com.mellalor.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;
import com.mellalor.car.widget.TimeButton;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Clickable views with no field on the activity. They are kept so unbind can detach the
   * listeners set in the constructor.
   */
  private View tvRegView;

  private View ivBackView;

  private View tvProtocol1View;

  private View tvProtocol2View;

  private View tvProtocol3View;

  private View tvProtocol4View;

  private View tvProtocol5View;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the decor view of the activity's window, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the given class.
    // The quoted text names the field in that error.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // The layout must declare a TimeButton, or a subclass of it, under timeBtn for this cast to
    // succeed.
    target.mTimeButton = Utils.findRequiredViewAsType(source, R.id.timeBtn, "field 'mTimeButton'", TimeButton.class);
    target.mCbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'mCbProtocol'", CheckBox.class);
    target.mCbWxProtocol = Utils.findRequiredViewAsType(source, R.id.cb_ws_protocol, "field 'mCbWxProtocol'", CheckBox.class);
    target.mCbWtsProtocol = Utils.findRequiredViewAsType(source, R.id.cb_wts_protocol, "field 'mCbWtsProtocol'", CheckBox.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    // Every clickable id gets its own listener, but all of them forward to the single
    // onViewClicked, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_reg, "method 'onViewClicked'");
    tvRegView = view;
    // Debouncing ignores further clicks until the main thread has moved past the current one, so a
    // fast double tap on register reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol1, "method 'onViewClicked'");
    tvProtocol1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol2, "method 'onViewClicked'");
    tvProtocol2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol3, "method 'onViewClicked'");
    tvProtocol3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol4, "method 'onViewClicked'");
    tvProtocol4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol5, "method 'onViewClicked'");
    tvProtocol5View = view;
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
    RegisterActivity target = this.target;
    // Guards against a second unbind. The target reference is cleared first, so this object no
    // longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mEtCode = null;
    target.mTimeButton = null;
    target.mCbProtocol = null;
    target.mCbWxProtocol = null;
    target.mCbWtsProtocol = null;
    target.mIvLogo = null;

    // Each listener holds the activity as its target, so the listeners are removed to keep the
    // views from keeping the activity reachable.
    tvRegView.setOnClickListener(null);
    tvRegView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvProtocol1View.setOnClickListener(null);
    tvProtocol1View = null;
    tvProtocol2View.setOnClickListener(null);
    tvProtocol2View = null;
    tvProtocol3View.setOnClickListener(null);
    tvProtocol3View = null;
    tvProtocol4View.setOnClickListener(null);
    tvProtocol4View = null;
    tvProtocol5View.setOnClickListener(null);
    tvProtocol5View = null;
  }
}
