/*
 * Finds CheckDriverActivity's title, three input fields, result text and search button by id. It
 * routes clicks on both the search button and the back button to the same onViewClicked, passing
 * the clicked view so that its switch can tell them apart. unbind nulls every bound field and
 * detaches both listeners, and fails if called twice.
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

public class CheckDriverActivity_ViewBinding implements Unbinder {
  private CheckDriverActivity target;

  private View view2131297063;

  private View view2131296548;

  @UiThread
  public CheckDriverActivity_ViewBinding(CheckDriverActivity target) {
    // The decor view makes the whole window the search root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckDriverActivity_ViewBinding(final CheckDriverActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mEtCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'mEtCarNum'", EditText.class);
    target.mEtCarName = Utils.findRequiredViewAsType(source, R.id.et_car_name, "field 'mEtCarName'", EditText.class);
    target.mEtCarPhone = Utils.findRequiredViewAsType(source, R.id.et_car_phone, "field 'mEtCarPhone'", EditText.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    // tv_search is looked up once. The same view is cast into the ButtonBgUi field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", ButtonBgUi.class);
    view2131297063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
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
    CheckDriverActivity target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mEtCarNum = null;
    target.mEtCarName = null;
    target.mEtCarPhone = null;
    target.mTvResult = null;
    target.mTvSearch = null;

    // Both listeners are removed so that neither keeps a reference to the activity.
    view2131297063.setOnClickListener(null);
    view2131297063 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
  }
}
