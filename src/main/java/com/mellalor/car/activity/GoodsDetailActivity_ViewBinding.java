/*
 * Connects GoodsDetailActivity's annotated fields and its onClick handler to the views in its
 * layout, and disconnects them again. The constructor looks up each required view in the source
 * view, casts it to the field's type and assigns it into the activity. For the five clickable ids
 * it also keeps the view and installs a debouncing listener that forwards to target.onClick.
 * unbind reverses this by nulling every bound field and detaching the five listeners, and it can
 * succeed only once.
 */
package com.mellalor.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bindings; unbind clears it, and that is how a second unbind is
   * detected.
   */
  private GoodsDetailActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; the activity has no fields for
   * iv_back and layout_call, so these references are the only handles to those two views.
   */
  private View tagMoreView;
  private View tvOperation1View;
  private View tvOperation2View;
  private View ivBackView;
  private View layoutCallView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // The single-argument form binds against the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception when the id is missing from the layout or the
    // view has another type; the quoted text names the field in that error.
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mTvNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_number1, "field 'mTvNumber1'", TextView.class);
    target.mTvNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_number2, "field 'mTvNumber2'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mTag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'mTag1'", TextView.class);
    target.mTvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'mTvTag2'", TextView.class);
    // A view that has both a field and a click method is looked up once, then cast for the field
    // and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tag_more, "field 'mTagMore' and method 'onClick'");
    target.mTagMore = Utils.castView(view, R.id.tag_more, "field 'mTagMore'", TextView.class);
    tagMoreView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'mTvStartAddress'", TextView.class);
    target.mTvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'mTvEndAddress'", TextView.class);
    target.mTvGoodInfo = Utils.findRequiredViewAsType(source, R.id.tv_good_info, "field 'mTvGoodInfo'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_money_type, "field 'mTvMoneyType'", TextView.class);
    target.mTvCashMoney = Utils.findRequiredViewAsType(source, R.id.tv_cash_money, "field 'mTvCashMoney'", TextView.class);
    target.mTvCarMoney = Utils.findRequiredViewAsType(source, R.id.tv_car_money, "field 'mTvCarMoney'", TextView.class);
    target.mTvBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_back_money, "field 'mTvBackMoney'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTvCarMode = Utils.findRequiredViewAsType(source, R.id.tv_car_mode, "field 'mTvCarMode'", TextView.class);
    target.mTvCarLength = Utils.findRequiredViewAsType(source, R.id.tv_car_length, "field 'mTvCarLength'", TextView.class);
    target.mTvCarWeight = Utils.findRequiredViewAsType(source, R.id.tv_car_weight, "field 'mTvCarWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_operation1, "field 'mTvOperation1' and method 'onClick'");
    target.mTvOperation1 = Utils.castView(view, R.id.tv_operation1, "field 'mTvOperation1'", TextView.class);
    tvOperation1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mLine is a plain View, so it is assigned without a type cast.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    view = Utils.findRequiredView(source, R.id.tv_operation2, "field 'mTvOperation2' and method 'onClick'");
    target.mTvOperation2 = Utils.castView(view, R.id.tv_operation2, "field 'mTvOperation2'", TextView.class);
    tvOperation2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutMoney = Utils.findRequiredViewAsType(source, R.id.layout_money, "field 'mLayoutMoney'", LinearLayout.class);
    target.mLayoutMoneyType = Utils.findRequiredViewAsType(source, R.id.layout_money_type, "field 'mLayoutMoneyType'", LinearLayout.class);
    target.mLayoutCash = Utils.findRequiredViewAsType(source, R.id.layout_cash, "field 'mLayoutCash'", LinearLayout.class);
    // The back and call views are only wired to onClick; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_call, "method 'onClick'");
    layoutCallView = view;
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
    GoodsDetailActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view so they can be released with the layout.
    target.mTvCenterTitle = null;
    target.mIvPhoto = null;
    target.mTvNumber1 = null;
    target.mTvNumber2 = null;
    target.mTvName = null;
    target.mRatingBar = null;
    target.mTvCompany = null;
    target.mTag1 = null;
    target.mTvTag2 = null;
    target.mTagMore = null;
    target.mTvStartAddress = null;
    target.mTvEndAddress = null;
    target.mTvGoodInfo = null;
    target.mTvOrderTime = null;
    target.mTvMoney = null;
    target.mTvMoneyType = null;
    target.mTvCashMoney = null;
    target.mTvCarMoney = null;
    target.mTvBackMoney = null;
    target.mTvRemark = null;
    target.mTvCarMode = null;
    target.mTvCarLength = null;
    target.mTvCarWeight = null;
    target.mTvOperation1 = null;
    target.mLine = null;
    target.mTvOperation2 = null;
    target.mLayoutMoney = null;
    target.mLayoutMoneyType = null;
    target.mLayoutCash = null;

    // Each listener holds the activity through the captured target, so the listeners are detached
    // before the view references are dropped.
    tagMoreView.setOnClickListener(null);
    tagMoreView = null;
    tvOperation1View.setOnClickListener(null);
    tvOperation1View = null;
    tvOperation2View.setOnClickListener(null);
    tvOperation2View = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutCallView.setOnClickListener(null);
    layoutCallView = null;
  }
}
