// Generated code from Butter Knife. Do not modify!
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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds OrderActivity's views by id under one root view and assigns them to its fields. Each
 * clickable view gets a listener that forwards to target.onClick, and each of those views is also
 * kept in a field here so that unbind can detach its listener.
 */
public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value means the binding has already been
   * released.
   */
  private OrderActivity target;

  /**
   * Each of these fields holds one view that was given a click listener, and exists only so unbind
   * can remove that listener. Views bound without a listener are not stored here.
   */
  private View view2131296470;

  private View view2131296414;

  private View view2131296624;

  private View view2131296644;

  private View view2131296647;

  private View view2131296648;

  private View view2131296645;

  private View view2131296646;

  private View view2131296642;

  private View view2131296643;

  private View view2131296641;

  private View view2131296636;

  private View view2131296625;

  private View view2131296649;

  private View view2131296627;

  private View view2131296639;

  private View view2131296650;

  /**
   * The last two of these fields hold views that have a click handler but no field on the target:
   * the back arrow and tv_set_receiver.
   */
  private View view2131296468;

  private View view2131296634;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // Uses the window's decor view as the root, so the ids are searched in the whole activity
    // layout. The content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    // target is stored before any lookup so that unbind can later reach the fields set here.
    this.target = target;

    // view is reused for each clickable id. The view is found untyped, cast into the target field,
    // stored in its own field, and then given a listener.
    View view;
    // A findRequired lookup fails with an exception whose message uses the quoted description if
    // the id is missing or the view has the wrong type.
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    // tv_right_title is both a field and a click source, so it is found untyped first and cast
    // afterwards.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'onClick'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    view2131296470 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, and this gate is shared by all of these listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. Every listener calls the same onClick, which has to tell the
        // views apart by id.
        target.onClick(p0);
      }
    });
    // Plain display fields are found and cast in a single call and get no listener, so no view
    // field stores them.
    target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'mTvStartAddress'", TextView.class);
    target.mTvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'mTvEndAddress'", TextView.class);
    target.mTvGoodInfo = Utils.findRequiredViewAsType(source, R.id.tv_good_info, "field 'mTvGoodInfo'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTvMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_money_type, "field 'mTvMoneyType'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvCashMoney = Utils.findRequiredViewAsType(source, R.id.tv_cash_money, "field 'mTvCashMoney'", TextView.class);
    target.mTvCarMoney = Utils.findRequiredViewAsType(source, R.id.tv_car_money, "field 'mTvCarMoney'", TextView.class);
    target.mTvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'mTvPayAmount'", TextView.class);
    target.mTvUnpayAmount = Utils.findRequiredViewAsType(source, R.id.tv_unpay_amount, "field 'mTvUnpayAmount'", TextView.class);
    target.mTvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'mTvReceiver'", TextView.class);
    // tv_contact, and the text views after it up to tv_cancel, follow the same pattern: they are
    // typed into the target field and forward their clicks.
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'mTvContact' and method 'onClick'");
    target.mTvContact = Utils.castView(view, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_id, "field 'mTvCopyId' and method 'onClick'");
    target.mTvCopyId = Utils.castView(view, R.id.tv_copy_id, "field 'mTvCopyId'", TextView.class);
    view2131296624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_pic, "field 'mTvBackPic' and method 'onClick'");
    target.mTvBackPic = Utils.castView(view, R.id.tv_back_pic, "field 'mTvBackPic'", TextView.class);
    view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onClick'");
    target.mTvComment = Utils.castView(view, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_route, "field 'mTvCarRoute' and method 'onClick'");
    target.mTvCarRoute = Utils.castView(view, R.id.tv_car_route, "field 'mTvCarRoute'", TextView.class);
    view2131296648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_request, "field 'mTvChangeRequest' and method 'onClick'");
    target.mTvChangeRequest = Utils.castView(view, R.id.tv_change_request, "field 'mTvChangeRequest'", TextView.class);
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_divide, "field 'mTvDivide' and method 'onClick'");
    target.mTvDivide = Utils.castView(view, R.id.tv_divide, "field 'mTvDivide'", TextView.class);
    view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_load_good, "field 'mTvLoadGood' and method 'onClick'");
    target.mTvLoadGood = Utils.castView(view, R.id.tv_load_good, "field 'mTvLoadGood'", TextView.class);
    view2131296642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_arrive, "field 'mTvArrive' and method 'onClick'");
    target.mTvArrive = Utils.castView(view, R.id.tv_arrive, "field 'mTvArrive'", TextView.class);
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view2131296641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mIvContact, mTvLog1 and mTvLog2 are display-only. Only their container, layout_log, takes
    // clicks.
    target.mIvContact = Utils.findRequiredViewAsType(source, R.id.iv_contact, "field 'mIvContact'", ImageView.class);
    target.mTvLog1 = Utils.findRequiredViewAsType(source, R.id.tv_log1, "field 'mTvLog1'", TextView.class);
    target.mTvLog2 = Utils.findRequiredViewAsType(source, R.id.tv_log2, "field 'mTvLog2'", TextView.class);
    // layout_log is a LinearLayout rather than a TextView, so it is cast to that type before its
    // listener is set.
    view = Utils.findRequiredView(source, R.id.layout_log, "field 'mLayoutLog' and method 'onClick'");
    target.mLayoutLog = Utils.castView(view, R.id.layout_log, "field 'mLayoutLog'", LinearLayout.class);
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From mSwipe through mLayoutUnpayAmount, these are containers and rows bound without any
    // click listener.
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    target.mTvBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_back_money, "field 'mTvBackMoney'", TextView.class);
    target.mLayoutBtns = Utils.findRequiredViewAsType(source, R.id.layout_btns, "field 'mLayoutBtns'", LinearLayout.class);
    target.mLayoutCash = Utils.findRequiredViewAsType(source, R.id.layout_cash, "field 'mLayoutCash'", LinearLayout.class);
    target.mLayoutCarMoney = Utils.findRequiredViewAsType(source, R.id.layout_car_money, "field 'mLayoutCarMoney'", LinearLayout.class);
    target.mLayoutPayAmout = Utils.findRequiredViewAsType(source, R.id.layout_pay_amout, "field 'mLayoutPayAmout'", LinearLayout.class);
    target.mLayoutUnpayAmount = Utils.findRequiredViewAsType(source, R.id.layout_unpay_amount, "field 'mLayoutUnpayAmount'", LinearLayout.class);
    // tv_big_upload, tv_confirm_exception, tv_change_money, tv_more_operation and tv_ts are
    // clickable fields like the earlier ones.
    view = Utils.findRequiredView(source, R.id.tv_big_upload, "field 'mTvBigUpload' and method 'onClick'");
    target.mTvBigUpload = Utils.castView(view, R.id.tv_big_upload, "field 'mTvBigUpload'", TextView.class);
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_exception, "field 'mTvConfirmException' and method 'onClick'");
    target.mTvConfirmException = Utils.castView(view, R.id.tv_confirm_exception, "field 'mTvConfirmException'", TextView.class);
    view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_money, "field 'mTvChangeMoney' and method 'onClick'");
    target.mTvChangeMoney = Utils.castView(view, R.id.tv_change_money, "field 'mTvChangeMoney'", TextView.class);
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_operation, "field 'mTvMoreOperation' and method 'onClick'");
    target.mTvMoreOperation = Utils.castView(view, R.id.tv_more_operation, "field 'mTvMoreOperation'", TextView.class);
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ts, "field 'mTvTs' and method 'onClick'");
    target.mTvTs = Utils.castView(view, R.id.tv_ts, "field 'mTvTs'", TextView.class);
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup depends only on its id and the root view, so the order in which they run does
    // not matter.
    target.mLayoutMoneyType = Utils.findRequiredViewAsType(source, R.id.layout_money_type, "field 'mLayoutMoneyType'", LinearLayout.class);
    // iv_back is found only to attach a listener. The description names a method but no field, and
    // nothing on the target is assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_set_receiver is handled the same way: it has a handler but no field on the target.
    view = Utils.findRequiredView(source, R.id.tv_set_receiver, "method 'onClick'");
    view2131296634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the binding. It must be called only once, because a second call finds target null and
   * throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field lines, so a repeated unbind fails at the check rather
    // than touching the activity again.
    this.target = null;

    // Every target field assigned in the constructor is nulled here. Adding a binding needs a
    // matching line in both places, or the activity keeps referencing that view.
    target.mTvCenterTitle = null;
    target.mTvRightTitle = null;
    target.mTvOrderId = null;
    target.mTvOrderTime = null;
    target.mTvStartAddress = null;
    target.mTvEndAddress = null;
    target.mTvGoodInfo = null;
    target.mTvRemark = null;
    target.mTvMoneyType = null;
    target.mTvAmount = null;
    target.mTvCashMoney = null;
    target.mTvCarMoney = null;
    target.mTvPayAmount = null;
    target.mTvUnpayAmount = null;
    target.mTvReceiver = null;
    target.mTvContact = null;
    target.mTvCopyId = null;
    target.mTvBackPic = null;
    target.mTvComment = null;
    target.mTvCarRoute = null;
    target.mTvChangeRequest = null;
    target.mTvDivide = null;
    target.mTvLoadGood = null;
    target.mTvArrive = null;
    target.mTvCancel = null;
    target.mIvContact = null;
    target.mTvLog1 = null;
    target.mTvLog2 = null;
    target.mLayoutLog = null;
    target.mSwipe = null;
    target.mLayoutContent = null;
    target.mTvBackMoney = null;
    target.mLayoutBtns = null;
    target.mLayoutCash = null;
    target.mLayoutCarMoney = null;
    target.mLayoutPayAmout = null;
    target.mLayoutUnpayAmount = null;
    target.mTvBigUpload = null;
    target.mTvConfirmException = null;
    target.mTvChangeMoney = null;
    target.mTvMoreOperation = null;
    target.mTvTs = null;
    target.mLayoutMoneyType = null;

    // Each listener holds the target captured by the constructor. Removing the listeners breaks
    // that link from the views back to the activity.
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296641.setOnClickListener(null);
    view2131296641 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    // The back arrow and tv_set_receiver have no target field, so only their listeners are
    // removed.
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131296634.setOnClickListener(null);
    view2131296634 = null;
  }
}
