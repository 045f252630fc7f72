/*
 * Binds AddTeamLineActivity's title, city pickers, price field, type picker and bottom button to
 * its fields with ButterKnife. It sends clicks on both pickers, the type view, the bottom button
 * and back to target.onClick through debouncing listeners, so the activity switches on the view
 * id. unbind nulls every bound field and detaches each of those listeners, and throws if called
 * again.
 */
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
import com.mellalor.fastlib.widget.ButtonBgUi;

public class AddTeamLineActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks bindings already released.
   */
  private AddTeamLineActivity target;

  /**
   * Each clickable view is retained so its listener can be removed in unbind.
   */
  private View tv1View;

  private View tv2View;

  private View tv4View;

  private View tvAddView;

  private View ivBackView;

  @UiThread
  public AddTeamLineActivity_ViewBinding(AddTeamLineActivity target) {
    // The decor view is the lookup root, so views must already be inflated by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTeamLineActivity_ViewBinding(final AddTeamLineActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    // A missing id fails here with a message naming the field and method from this string.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'mTv1' and method 'onClick'");
    target.mTv1 = Utils.castView(view, R.id.tv1, "field 'mTv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'mTv2' and method 'onClick'");
    target.mTv2 = Utils.castView(view, R.id.tv2, "field 'mTv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The price field gets no listener; it is only read and enabled or disabled by the activity.
    target.mEt3 = Utils.findRequiredViewAsType(source, R.id.et3, "field 'mEt3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv4, "field 'mTv4' and method 'onClick'");
    target.mTv4 = Utils.castView(view, R.id.tv4, "field 'mTv4'", TextView.class);
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onClick'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", ButtonBgUi.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back is bound only for clicks; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    AddTeamLineActivity target = this.target;
    // target is nulled before the field cleanup, so a repeated call is rejected at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mEt3 = null;
    target.mTv4 = null;
    target.mTvAdd = null;

    // Removing listeners drops the anonymous listeners' hold on the activity.
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
