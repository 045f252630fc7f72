/*
 * Attaches TmsOrderActivity's view fields and click handling to its layout. The constructor looks
 * up each view by id under a root view and assigns it to the activity's field. For clickable views
 * it also installs a debouncing listener that forwards to the activity's single onClick(View)
 * method. Each clickable view is kept in a private field so that unbind() can detach its listener
 * later. unbind() nulls the activity's fields and listeners, and a second call throws.
 */
package com.mellalor.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;

/**
 * Holds the bound activity in target until unbind() clears it; a null target is how a repeated
 * unbind is detected.
 */
public class TmsOrderActivity_ViewBinding implements Unbinder {
  private TmsOrderActivity target;

  /**
   * Each View field below keeps one clickable view so unbind() can remove its listener. The view
   * found for iv_back is kept only here and has no activity field.
   */
  private View view2131296914;

  private View view2131296637;

  private View view2131296919;

  private View view2131296922;

  private View view2131296957;

  private View view2131296929;

  private View view2131296911;

  private View view2131296959;

  private View view2131297000;

  private View view2131297093;

  private View view2131296548;

  @UiThread
  public TmsOrderActivity_ViewBinding(TmsOrderActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole window content.
    // If the layout has not been set yet, the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TmsOrderActivity_ViewBinding(final TmsOrderActivity target, View source) {
    // target is stored before any lookup. If a later lookup throws, the activity keeps the fields
    // that were already assigned.
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException naming the quoted field when
    // the id is missing from source or the view is not of the given class. A layout that drops one
    // of these ids therefore fails at bind time rather than later with a null.
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mTvLog1 = Utils.findRequiredViewAsType(source, R.id.tv_log1, "field 'mTvLog1'", TextView.class);
    target.mTvLog2 = Utils.findRequiredViewAsType(source, R.id.tv_log2, "field 'mTvLog2'", TextView.class);
    // A view that is both a field and a click target is found once and cast for the field, then
    // stored and given a listener. The field and the listener share the same View object.
    view = Utils.findRequiredView(source, R.id.layout_log, "field 'mLayoutLog' and method 'onClick'");
    target.mLayoutLog = Utils.castView(view, R.id.layout_log, "field 'mLayoutLog'", LinearLayout.class);
    view2131296637 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has just handled.
    // Every handler here passes the clicked view to target.onClick, which has to tell them apart
    // by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'mTvContact' and method 'onClick'");
    target.mTvContact = Utils.castView(view, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    view2131296957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'mTvStartAddress'", TextView.class);
    target.mTvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'mTvEndAddress'", TextView.class);
    target.mTvGoodInfo = Utils.findRequiredViewAsType(source, R.id.tv_good_info, "field 'mTvGoodInfo'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvCarMoney = Utils.findRequiredViewAsType(source, R.id.tv_car_money, "field 'mTvCarMoney'", TextView.class);
    target.mTvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'mTvReceiver'", TextView.class);
    target.mLayoutReceiver = Utils.findRequiredViewAsType(source, R.id.layout_receiver, "field 'mLayoutReceiver'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_big_upload, "field 'mTvBigUpload' and method 'onClick'");
    target.mTvBigUpload = Utils.castView(view, R.id.tv_big_upload, "field 'mTvBigUpload'", TextView.class);
    view2131296919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view2131296922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_pic, "field 'mTvBackPic' and method 'onClick'");
    target.mTvBackPic = Utils.castView(view, R.id.tv_back_pic, "field 'mTvBackPic'", TextView.class);
    view2131296914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ts, "field 'mTvTs' and method 'onClick'");
    target.mTvTs = Utils.castView(view, R.id.tv_ts, "field 'mTvTs'", TextView.class);
    view2131297093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_load_good, "field 'mTvLoadGood' and method 'onClick'");
    target.mTvLoadGood = Utils.castView(view, R.id.tv_load_good, "field 'mTvLoadGood'", TextView.class);
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_arrive, "field 'mTvArrive' and method 'onClick'");
    target.mTvArrive = Utils.castView(view, R.id.tv_arrive, "field 'mTvArrive'", TextView.class);
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutBtns = Utils.findRequiredViewAsType(source, R.id.layout_btns, "field 'mLayoutBtns'", LinearLayout.class);
    // mSwipe is looked up like the plain fields and gets no listener here; the activity drives it
    // itself.
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mTvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_id, "field 'mTvCopyId' and method 'onClick'");
    target.mTvCopyId = Utils.castView(view, R.id.tv_copy_id, "field 'mTvCopyId'", TextView.class);
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvContact = Utils.findRequiredViewAsType(source, R.id.iv_contact, "field 'mIvContact'", ImageView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_car_route, "field 'mTvCarRoute' and method 'onClick'");
    target.mTvCarRoute = Utils.castView(view, R.id.tv_car_route, "field 'mTvCarRoute'", TextView.class);
    view2131296929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back has no activity field, so only the listener is set. It shares onClick with the other
    // buttons.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296548 = view;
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
    // Copies target into a local and nulls the field first, so a second unbind() sees null and
    // throws instead of clearing twice.
    TmsOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, so the activity no longer holds its views after
    // unbinding. Any later activity code that reads them gets null.
    target.mTvCenterTitle = null;
    target.mTvLog1 = null;
    target.mTvLog2 = null;
    target.mLayoutLog = null;
    target.mTvContact = null;
    target.mTvOrderId = null;
    target.mTvOrderTime = null;
    target.mTvStartAddress = null;
    target.mTvEndAddress = null;
    target.mTvGoodInfo = null;
    target.mTvAmount = null;
    target.mTvCarMoney = null;
    target.mTvReceiver = null;
    target.mLayoutReceiver = null;
    target.mTvBigUpload = null;
    target.mTvCancel = null;
    target.mTvBackPic = null;
    target.mTvTs = null;
    target.mTvLoadGood = null;
    target.mTvArrive = null;
    target.mLayoutBtns = null;
    target.mSwipe = null;
    target.mTvRightTitle = null;
    target.mTvCopyId = null;
    target.mIvContact = null;
    target.mLayoutContent = null;
    target.mTvCarRoute = null;

    // Removes each listener before dropping the stored view. The anonymous listeners capture the
    // activity, so leaving them on the views would keep the activity reachable from the view tree.
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
    view2131296914.setOnClickListener(null);
    view2131296914 = null;
    view2131297093.setOnClickListener(null);
    view2131297093 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
  }
}
