/*
 * Connects HomeServiceFragment to its layout. The constructor fills the banner and news list
 * fields by id and sends taps on the news entry view to onClick, passing that view. unbind clears
 * the fields and the listener, and a second unbind throws.
 */
package com.mellalor.car.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;
import com.youth.banner.Banner;

public class HomeServiceFragment_ViewBinding implements Unbinder {
  private HomeServiceFragment target;

  private View layoutNewView;

  @UiThread
  public HomeServiceFragment_ViewBinding(final HomeServiceFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the expected type, and the message names
    // the field.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mRvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRvNews'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_new, "method 'onClick'");
    layoutNewView = view;
    // Debounced so a rapid second tap is dropped; passing p0 lets onClick check which view was
    // tapped.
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
    HomeServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mRvNews = null;

    // Removing the listener releases the reference to the fragment held by the anonymous listener.
    layoutNewView.setOnClickListener(null);
    layoutNewView = null;
  }
}
