/*
 * Binds InviteDriverActivity's three annotated view fields and its onClick handler to views in the
 * layout, and detaches them on unbind. The right-title view is both a field and a click target, so
 * it is looked up once, cast, and then given a listener. Five clickable views are kept in fields
 * so that unbind can clear their listeners. All of them route through DebouncingOnClickListener to
 * the same onClick, which decides by view id what to do.
 */
package com.mellalor.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;

public class InviteDriverActivity_ViewBinding implements Unbinder {
  private InviteDriverActivity target;

  private View view2131297058;

  private View view2131296548;

  private View view2131297071;

  private View view2131297072;

  private View view2131297070;

  @UiThread
  public InviteDriverActivity_ViewBinding(InviteDriverActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteDriverActivity_ViewBinding(final InviteDriverActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    // The description names both uses, so a missing view reports the field and the method
    // together.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'onClick'");
    // castView checks that the view already found is a TextView instead of searching again.
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'mIvQr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wx, "method 'onClick'");
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wxm, "method 'onClick'");
    view2131297072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qz, "method 'onClick'");
    view2131297070 = view;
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
    InviteDriverActivity target = this.target;
    // unbind may run only once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later call is rejected, even though the remaining fields are
    // cleared after this line.
    this.target = null;

    target.mTvCenterTitle = null;
    target.mTvRightTitle = null;
    target.mIvQr = null;

    // Each stored view is non-null here, because the constructor required every one of them to
    // exist.
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
    view2131297072.setOnClickListener(null);
    view2131297072 = null;
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
  }
}
