/*
 * Binds WriteInsuranceActivity's form views and click handlers to a view tree, and undoes that
 * binding. The constructor looks up each required id under a source view and writes the found view
 * into the activity's field. For five ids it also attaches a click listener that forwards to the
 * activity's single onViewClicked method. Those five clicked views are kept in this object's own
 * fields so that unbind can detach their listeners after the activity's fields are nulled. Binding
 * must run after the layout is set, and unbind runs once; a second call throws.
 */
package com.mellalor.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;

public class WriteInsuranceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here marks the bindings as released.
   */
  private WriteInsuranceActivity target;

  /**
   * Kept only so that unbind can remove its listener; the same view is also held in the activity's
   * mTvAboutOrder.
   */
  private View tvAboutOrderView;

  private View tvCarShapeView;

  private View tvGoodTypeView;

  private View tvConfirmView;

  private View ivBackView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  @UiThread
  public WriteInsuranceActivity_ViewBinding(WriteInsuranceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException naming the field when the id is absent,
   * and each cast throws when the view has another type, so a layout change surfaces here at bind
   * time.
   */
  @UiThread
  public WriteInsuranceActivity_ViewBinding(final WriteInsuranceActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    // Looked up as a plain View first because the same instance is both cast into the field and
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_about_order, "field 'mTvAboutOrder' and method 'onViewClicked'");
    target.mTvAboutOrder = Utils.castView(view, R.id.tv_about_order, "field 'mTvAboutOrder'", TextView.class);
    tvAboutOrderView = view;
    // The debouncing listener drops further clicks on any debounced view until the main thread has
    // run once more, and it passes the clicked view itself so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtStartAddress = Utils.findRequiredViewAsType(source, R.id.et_startAddress, "field 'mEtStartAddress'", EditText.class);
    target.mEtEndAddress = Utils.findRequiredViewAsType(source, R.id.et_endAddress, "field 'mEtEndAddress'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mRb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'mRb1'", RadioButton.class);
    target.mRb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'mRb2'", RadioButton.class);
    target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
    target.mEtSfz = Utils.findRequiredViewAsType(source, R.id.et_sfz, "field 'mEtSfz'", EditText.class);
    target.mEtCompanyCode = Utils.findRequiredViewAsType(source, R.id.et_company_code, "field 'mEtCompanyCode'", EditText.class);
    target.mEtCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'mEtCarNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_car_shape, "field 'mTvCarShape' and method 'onViewClicked'");
    target.mTvCarShape = Utils.castView(view, R.id.tv_car_shape, "field 'mTvCarShape'", TextView.class);
    tvCarShapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'mEtTime'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_good_type, "field 'mTvGoodType' and method 'onViewClicked'");
    target.mTvGoodType = Utils.castView(view, R.id.tv_good_type, "field 'mTvGoodType'", TextView.class);
    tvGoodTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtGoodName = Utils.findRequiredViewAsType(source, R.id.et_good_name, "field 'mEtGoodName'", EditText.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    target.mLayoutPerson = Utils.findRequiredViewAsType(source, R.id.layout_person, "field 'mLayoutPerson'", LinearLayout.class);
    target.mLayoutCompany = Utils.findRequiredViewAsType(source, R.id.layout_company, "field 'mLayoutCompany'", LinearLayout.class);
    target.mEtGoodWeight = Utils.findRequiredViewAsType(source, R.id.et_good_weight, "field 'mEtGoodWeight'", EditText.class);
    target.mEtGoodVolume = Utils.findRequiredViewAsType(source, R.id.et_good_volume, "field 'mEtGoodVolume'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    // The back icon has no field in the activity; it is bound only for its click, so unbind
    // reaches it only through ivBackView.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases in a fixed order: the target reference first, so a repeated call fails at the null
   * check, then the activity's view fields, then the listeners on the five clicked views.
   */
  @Override
  @CallSuper
  public void unbind() {
    WriteInsuranceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mTvAboutOrder = null;
    target.mEtStartAddress = null;
    target.mEtEndAddress = null;
    target.mEtName = null;
    target.mEtAddress = null;
    target.mRb1 = null;
    target.mRb2 = null;
    target.mRg = null;
    target.mEtSfz = null;
    target.mEtCompanyCode = null;
    target.mEtCarNum = null;
    target.mTvCarShape = null;
    target.mEtTime = null;
    target.mTvGoodType = null;
    target.mEtGoodName = null;
    target.mEtMoney = null;
    target.mTvPay = null;
    target.mLayoutPerson = null;
    target.mLayoutCompany = null;
    target.mEtGoodWeight = null;
    target.mEtGoodVolume = null;
    target.mTvConfirm = null;
    target.mLayoutContent = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // holds through target.
    tvAboutOrderView.setOnClickListener(null);
    tvAboutOrderView = null;
    tvCarShapeView.setOnClickListener(null);
    tvCarShapeView = null;
    tvGoodTypeView.setOnClickListener(null);
    tvGoodTypeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
