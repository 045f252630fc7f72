// Generated code from Butter Knife. Do not modify!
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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects six view fields of ChangeAmountActivity to its layout and sends clicks on the back,
 * right-title and confirm views to onViewClicked; unbind reverses both.
 */
public class ChangeAmountActivity_ViewBinding implements Unbinder {
  private ChangeAmountActivity target;

  /**
   * These three fields keep the clickable views so that unbind can remove their listeners.
   */
  private View view2131296468;

  private View view2131296470;

  private View view2131296422;

  @UiThread
  public ChangeAmountActivity_ViewBinding(ChangeAmountActivity target) {
    // Views are looked up from the window's decor view, so the activity's content must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeAmountActivity_ViewBinding(final ChangeAmountActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error quoting this description if the id is absent or the view has
    // another type.
    target.mTvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'mTvOrderAmount'", TextView.class);
    target.mTvOilAmount = Utils.findRequiredViewAsType(source, R.id.tv_oil_amount, "field 'mTvOilAmount'", TextView.class);
    target.mTvCashMoney = Utils.findRequiredViewAsType(source, R.id.tv_cash_money, "field 'mTvCashMoney'", TextView.class);
    target.mEtChangeMoney = Utils.findRequiredViewAsType(source, R.id.et_change_money, "field 'mEtChangeMoney'", EditText.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296468 = view;
    // The debouncing listener ignores further clicks on any bound view until the current one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'onViewClicked'");
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes, "method 'onViewClicked'");
    view2131296422 = view;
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
    ChangeAmountActivity target = this.target;
    // A second unbind throws; the target reference is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderAmount = null;
    target.mTvOilAmount = null;
    target.mTvCashMoney = null;
    target.mEtChangeMoney = null;
    target.mEtRemark = null;
    target.mTvCenterTitle = null;

    // Listeners are removed so the views no longer hold the activity after unbinding.
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
  }
}
