/*
 * Links a ReceiverManageActivity to its layout. The constructor binds the title field and attaches
 * a click listener to each of six views (back, set, manage, order and the two protocol links), all
 * routed to the one onViewClicked. Each of those views is kept in its own field so unbind can
 * detach its listener. unbind also clears the title field and throws if called a second time.
 */
package com.mellalor.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;

public class ReceiverManageActivity_ViewBinding implements Unbinder {
  private ReceiverManageActivity target;

  private View view2131296548;

  private View view2131296654;

  private View view2131296638;

  private View view2131296643;

  private View view2131297045;

  private View view2131297046;

  @UiThread
  public ReceiverManageActivity_ViewBinding(ReceiverManageActivity target) {
    // The decor view is the lookup root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiverManageActivity_ViewBinding(final ReceiverManageActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws, naming the field in its message, if the id is missing or the view has
    // another type, so the layout must contain the title and all six clickable ids.
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296548 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap on a tile reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked choose its branch by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set, "method 'onViewClicked'");
    view2131296654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_manage, "method 'onViewClicked'");
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order, "method 'onViewClicked'");
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol1, "method 'onViewClicked'");
    view2131297045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol2, "method 'onViewClicked'");
    view2131297046 = view;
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
    ReceiverManageActivity target = this.target;
    // target doubles as the bound flag; after the first unbind it is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;

    // Clearing each listener drops the anonymous listeners' reference to the activity, and nulling
    // the field lets the view go.
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131297045.setOnClickListener(null);
    view2131297045 = null;
    view2131297046.setOnClickListener(null);
    view2131297046 = null;
  }
}
