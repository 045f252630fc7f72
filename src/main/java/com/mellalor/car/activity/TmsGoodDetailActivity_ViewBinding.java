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

/**
 * Binds the views of TmsGoodDetailActivity and forwards clicks on back, call and both operation
 * buttons to target.onClick.
 */
public class TmsGoodDetailActivity_ViewBinding implements Unbinder {
  private TmsGoodDetailActivity target;

  private View tvOperation1View;
  private View tvOperation2View;
  private View ivBackView;
  private View layoutCallView;

  @UiThread
  public TmsGoodDetailActivity_ViewBinding(TmsGoodDetailActivity target) {
    // Uses the decor view, so setContentView must run before binding, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TmsGoodDetailActivity_ViewBinding(final TmsGoodDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mTvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'mTvStartAddress'", TextView.class);
    target.mTvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'mTvEndAddress'", TextView.class);
    target.mTvGoodInfo = Utils.findRequiredViewAsType(source, R.id.tv_good_info, "field 'mTvGoodInfo'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvCarMoney = Utils.findRequiredViewAsType(source, R.id.tv_car_money, "field 'mTvCarMoney'", TextView.class);
    // The same view becomes both the mTvOperation1 field and a click source. castView fails with
    // that name if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_operation1, "field 'mTvOperation1' and method 'onClick'");
    target.mTvOperation1 = Utils.castView(view, R.id.tv_operation1, "field 'mTvOperation1'", TextView.class);
    tvOperation1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mLine is bound as a plain View with no cast, so any view type with this id is accepted.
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
    TmsGoodDetailActivity target = this.target;
    // Unbinding twice throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mTvStartAddress = null;
    target.mTvEndAddress = null;
    target.mTvGoodInfo = null;
    target.mTvOrderTime = null;
    target.mTvMoney = null;
    target.mTvCarMoney = null;
    target.mTvOperation1 = null;
    target.mLine = null;
    target.mTvOperation2 = null;
    target.mLayoutMoney = null;

    // Detaching the listeners drops their references to target so the activity is not kept alive
    // after unbind.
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
