/*
 * Binds AddContractCompanyActivity's views by id and sends clicks on the protocol link, the
 * confirm button and the back button to its onClick. References to those three clickable views are
 * kept so that unbind can remove their listeners and clear the activity's fields. Binding runs on
 * the UI thread, and unbind is allowed only once.
 */
package com.mellalor.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;

public class AddContractCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to reject a repeated call.
   */
  private AddContractCompanyActivity target;

  /**
   * Held only for unbind, because the back view is never stored on the activity.
   */
  private View tvProtocolView;
  private View tvYesView;
  private View ivBackView;

  @UiThread
  public AddContractCompanyActivity_ViewBinding(AddContractCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddContractCompanyActivity_ViewBinding(final AddContractCompanyActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, and the quoted text
    // names the field in that error.
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvCompanyPhone = Utils.findRequiredViewAsType(source, R.id.tv_company_phone, "field 'mTvCompanyPhone'", TextView.class);
    target.mTvCompanyAdddress = Utils.findRequiredViewAsType(source, R.id.tv_company_adddress, "field 'mTvCompanyAdddress'", TextView.class);
    target.mTvMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_money_type, "field 'mTvMoneyType'", TextView.class);
    target.mCb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCb'", CheckBox.class);
    // The view is found once and then both cast into the field and given the debounced click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onClick'");
    target.mTvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes, "field 'mTvYes' and method 'onClick'");
    target.mTvYes = Utils.castView(view, R.id.tv_yes, "field 'mTvYes'", TextView.class);
    tvYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back has a handler but no field, so its view is stored only in ivBackView.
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
    AddContractCompanyActivity target = this.target;
    // Calling unbind twice fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mTvContact = null;
    target.mTvPhone = null;
    target.mTvCompanyName = null;
    target.mTvCompanyPhone = null;
    target.mTvCompanyAdddress = null;
    target.mTvMoneyType = null;
    target.mCb = null;
    target.mTvProtocol = null;
    target.mTvYes = null;

    // Listeners are removed so the views no longer hold the activity through their listeners, and
    // then the references are dropped.
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvYesView.setOnClickListener(null);
    tvYesView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
