/*
 * Wires a ProtocolListActivity to its layout: the constructor looks up the title text and list in
 * the source view and stores them in the activity's fields, and clicks on the back button call the
 * activity's onClick. unbind undoes both and clears the link to the activity.
 */
package com.mellalor.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;

public class ProtocolListActivity_ViewBinding implements Unbinder {
  private ProtocolListActivity target;

  private View view2131296548;

  @UiThread
  public ProtocolListActivity_ViewBinding(ProtocolListActivity target) {
    // With no explicit source, views are looked up in the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolListActivity_ViewBinding(final ProtocolListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolListActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of touching already
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mListView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
  }
}
