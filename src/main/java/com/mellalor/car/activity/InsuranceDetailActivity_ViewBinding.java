/*
 * Binds every view field of InsuranceDetailActivity and sends clicks from the order link, the
 * image label and the back icon to its onViewClicked(View) method. The constructor performs all
 * the lookups and attaches the listeners. unbind nulls the fields and detaches the listeners, and
 * throws if it is called a second time.
 */
package com.mellalor.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;

public class InsuranceDetailActivity_ViewBinding implements Unbinder {
  private InsuranceDetailActivity target;

  /**
   * Keeps the order-link view so its listener can be removed in unbind.
   */
  private View view2131296894;

  /**
   * Keeps the image-label view for the same reason.
   */
  private View view2131297040;

  /**
   * Keeps the back icon for the same reason.
   */
  private View view2131296548;

  @UiThread
  public InsuranceDetailActivity_ViewBinding(InsuranceDetailActivity target) {
    // Without an explicit source, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceDetailActivity_ViewBinding(final InsuranceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    // tv_about_order is both a bound field and a click target. It is therefore found once as a
    // plain View, then cast for the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_about_order, "field 'mTvAboutOrder' and method 'onViewClicked'");
    target.mTvAboutOrder = Utils.castView(view, R.id.tv_about_order, "field 'mTvAboutOrder'", TextView.class);
    view2131296894 = view;
    // Each listener passes the clicked view, and onViewClicked switches on its id. All three
    // targets therefore share one handler, with any rapid repeat taps dropped by the debouncing
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing id or a wrong view type makes the lookup fail with the quoted field description,
    // so the layout must contain every one of these ids.
    target.mTvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_startAddress, "field 'mTvStartAddress'", TextView.class);
    target.mTvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_endAddress, "field 'mTvEndAddress'", TextView.class);
    target.mTvInsuranceAmount = Utils.findRequiredViewAsType(source, R.id.tv_insurance_amount, "field 'mTvInsuranceAmount'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvSfz = Utils.findRequiredViewAsType(source, R.id.tv_sfz, "field 'mTvSfz'", TextView.class);
    target.mLayoutPerson = Utils.findRequiredViewAsType(source, R.id.layout_person, "field 'mLayoutPerson'", LinearLayout.class);
    target.mTvCompanyCode = Utils.findRequiredViewAsType(source, R.id.tv_company_code, "field 'mTvCompanyCode'", TextView.class);
    target.mLayoutCompany = Utils.findRequiredViewAsType(source, R.id.layout_company, "field 'mLayoutCompany'", LinearLayout.class);
    target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'mTvCarNum'", TextView.class);
    target.mTvCarShape = Utils.findRequiredViewAsType(source, R.id.tv_car_shape, "field 'mTvCarShape'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvGoodType = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'mTvGoodType'", TextView.class);
    target.mTvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'mTvGoodName'", TextView.class);
    target.mTvGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'mTvGoodNum'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    // Same pattern as the order link: one lookup serves both the mTvPic field and the image click.
    view = Utils.findRequiredView(source, R.id.tv_pic, "field 'mTvPic' and method 'onViewClicked'");
    target.mTvPic = Utils.castView(view, R.id.tv_pic, "field 'mTvPic'", TextView.class);
    view2131297040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field, only a click binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296548 = view;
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
    InsuranceDetailActivity target = this.target;
    // Because target is set to null just below, a repeated unbind is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbind.
    target.mTvCenterTitle = null;
    target.mTvId = null;
    target.mTvAboutOrder = null;
    target.mTvStartAddress = null;
    target.mTvEndAddress = null;
    target.mTvInsuranceAmount = null;
    target.mTvMoney = null;
    target.mTvName = null;
    target.mTvAddress = null;
    target.mTvSfz = null;
    target.mLayoutPerson = null;
    target.mTvCompanyCode = null;
    target.mLayoutCompany = null;
    target.mTvCarNum = null;
    target.mTvCarShape = null;
    target.mTvTime = null;
    target.mTvGoodType = null;
    target.mTvGoodName = null;
    target.mTvGoodNum = null;
    target.mTvState = null;
    target.mTvPic = null;

    // The listeners hold the activity through target, so they are removed from the kept views
    // before those references are dropped.
    view2131296894.setOnClickListener(null);
    view2131296894 = null;
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
  }
}
