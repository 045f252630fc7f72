/*
 * Binds the add-card screen's views and click handlers to an AddCardActivity and later releases
 * them. The constructor looks up each view by id, stores it in the activity's fields, and routes
 * clicks on five views to the activity's onViewClicked. It keeps its own references to those
 * clickable views so that unbind can detach their listeners. Binding must happen once on the UI
 * thread, and unbind may run only once after it.
 */
package com.mellalor.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;
import com.mellalor.car.widget.TimeButton;

public class AddCardActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private AddCardActivity target;

  /**
   * The five clickable views are held here only so unbind can remove their listeners; two of them,
   * back and bind, have no activity field.
   */
  private View tvBankNameView;
  private View tvCardOpenView;
  private View tvBankPlaceView;
  private View ivBackView;
  private View tvBindView;

  @UiThread
  public AddCardActivity_ViewBinding(AddCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is absent or the view is not a TextView, and the quoted
    // text names the field in that error.
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    // Views that need both a field and a click handler are found once, then cast, stored and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'mTvBankName' and method 'onViewClicked'");
    target.mTvBankName = Utils.castView(view, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    tvBankNameView = view;
    // The debouncing listener drops a second click that arrives before the previous one has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_open, "field 'mTvCardOpen' and method 'onViewClicked'");
    target.mTvCardOpen = Utils.castView(view, R.id.tv_card_open, "field 'mTvCardOpen'", TextView.class);
    tvCardOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'mEtCardNum'", EditText.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEtVerCode = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'mEtVerCode'", EditText.class);
    target.mTimeBtn = Utils.findRequiredViewAsType(source, R.id.timeBtn, "field 'mTimeBtn'", TimeButton.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bank_place, "field 'mTvBankPlace' and method 'onViewClicked'");
    target.mTvBankPlace = Utils.castView(view, R.id.tv_bank_place, "field 'mTvBankPlace'", TextView.class);
    tvBankPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtHoldAddress = Utils.findRequiredViewAsType(source, R.id.et_hold_address, "field 'mEtHoldAddress'", EditText.class);
    target.mTvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'mTvAccountType'", TextView.class);
    target.mLayoutBranch1 = Utils.findRequiredViewAsType(source, R.id.layout_branch1, "field 'mLayoutBranch1'", LinearLayout.class);
    target.mLayoutBranch2 = Utils.findRequiredViewAsType(source, R.id.layout_branch2, "field 'mLayoutBranch2'", LinearLayout.class);
    // The back view gets only a click handler, so it is looked up without a cast and never stored
    // on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind, "method 'onViewClicked'");
    tvBindView = view;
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
    AddCardActivity target = this.target;
    // A second call finds target already null and fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later call, even after a failure below,
    // is rejected.
    this.target = null;

    target.mTvCenterTitle = null;
    target.mTvBankName = null;
    target.mTvCardOpen = null;
    target.mEtCardNum = null;
    target.mTvPhone = null;
    target.mEtVerCode = null;
    target.mTimeBtn = null;
    target.mTvName = null;
    target.mTvBankPlace = null;
    target.mEtHoldAddress = null;
    target.mTvAccountType = null;
    target.mLayoutBranch1 = null;
    target.mLayoutBranch2 = null;

    // Each listener is removed before its reference is dropped, because afterwards this object can
    // no longer reach the view.
    tvBankNameView.setOnClickListener(null);
    tvBankNameView = null;
    tvCardOpenView.setOnClickListener(null);
    tvCardOpenView = null;
    tvBankPlaceView.setOnClickListener(null);
    tvBankPlaceView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBindView.setOnClickListener(null);
    tvBindView = null;
  }
}
