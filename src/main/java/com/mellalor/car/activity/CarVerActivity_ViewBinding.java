/*
 * Connects CarVerActivity's fields to views looked up by id under a root view. It also attaches
 * click listeners to nine views (shape, back, six photos, submit), each forwarding to the
 * activity's onClick. The constructor must run before the activity uses those fields. unbind
 * reverses every assignment and listener and may be called only once.
 */
package com.mellalor.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;

public class CarVerActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; set to null by the first unbind.
   */
  private CarVerActivity target;

  /**
   * Each click-bound view is kept only so unbind can remove its listener later.
   */
  private View tvCarShapeView;

  private View ivBackView;

  private View ivPic1View;

  private View ivPic2View;

  private View ivPic3View;

  private View ivPic4View;

  private View ivPic5View;

  private View ivPic6View;

  private View tvSubmitView;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  @UiThread
  public CarVerActivity_ViewBinding(CarVerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarVerActivity_ViewBinding(final CarVerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is missing or the
    // view has another type.
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mLayoutOther = Utils.findRequiredViewAsType(source, R.id.layout_other, "field 'mLayoutOther'", LinearLayout.class);
    target.mEtCarWeight = Utils.findRequiredViewAsType(source, R.id.et_car_weight, "field 'mEtCarWeight'", EditText.class);
    // tv_car_shape is both a field and a click target, so it is found once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_car_shape, "field 'mTvCarShape' and method 'onClick'");
    target.mTvCarShape = Utils.castView(view, R.id.tv_car_shape, "field 'mTvCarShape'", TextView.class);
    tvCarShapeView = view;
    // Every listener forwards to onClick, which tells the views apart by id; the debouncing base
    // class filters out repeated rapid clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic1, "method 'onClick'");
    ivPic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic2, "method 'onClick'");
    ivPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic3, "method 'onClick'");
    ivPic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic4, "method 'onClick'");
    ivPic4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic5, "method 'onClick'");
    ivPic5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic6, "method 'onClick'");
    ivPic6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list order iv_pic1 to iv_pic6 gives the index mapping that setImage relies on.
    target.mImageViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'mImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'mImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_pic3, "field 'mImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_pic4, "field 'mImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_pic5, "field 'mImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_pic6, "field 'mImageViews'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    CarVerActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of dereferencing views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mLayoutOther = null;
    target.mEtCarWeight = null;
    target.mTvCarShape = null;
    target.mImageViews = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    tvCarShapeView.setOnClickListener(null);
    tvCarShapeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivPic1View.setOnClickListener(null);
    ivPic1View = null;
    ivPic2View.setOnClickListener(null);
    ivPic2View = null;
    ivPic3View.setOnClickListener(null);
    ivPic3View = null;
    ivPic4View.setOnClickListener(null);
    ivPic4View = null;
    ivPic5View.setOnClickListener(null);
    ivPic5View = null;
    ivPic6View.setOnClickListener(null);
    ivPic6View = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
