/*
 * Connects MyFragment's layout to the fragment's fields and click handlers, and later undoes that
 * connection. The constructor looks up views under the given root by id. It assigns eight fields
 * on the target and attaches debouncing click listeners to fourteen views, each forwarding to
 * onClick1, onClick2 or onClick3. The views that carry listeners are also kept in this class's own
 * fields, because unbind needs them to detach those listeners. unbind may run only once after
 * construction, and it leaves both the target's fields and this object's references null.
 */
package com.mellalor.car.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as the marker that bindings
   * were already cleared.
   */
  private MyFragment target;

  /**
   * Each of these view fields exists only so unbind can remove the listener set on that view; none
   * of them is read anywhere else.
   */
  private View tvNumber1View;

  private View ivMsgView;

  private View ivSettingView;

  private View tv1View;

  private View tv2View;

  private View tv4View;

  private View tv9View;

  private View tvPurseView;

  private View tvTeamView;

  private View tvWithdrawView;

  private View tvProtocolView;

  private View tv5View;

  private View tv6View;

  private View tv7View;

  /**
   * Must run on the UI thread with source as the inflated root. Through ButterKnife's Utils, a
   * missing id or a view of the wrong class throws, and the quoted description appears in that
   * exception message.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs a listener, whether or not it also fills a
    // field on the target.
    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mTvNick'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    // One lookup serves two purposes: the view is cast into mTvNumber1 and also receives an
    // onClick2 listener.
    view = Utils.findRequiredView(source, R.id.tv_number1, "field 'mTvNumber1' and method 'onClick2'");
    target.mTvNumber1 = Utils.castView(view, R.id.tv_number1, "field 'mTvNumber1'", TextView.class);
    tvNumber1View = view;
    // The anonymous listener captures the final target, so the view keeps a reference to the
    // fragment until unbind clears the listener. DebouncingOnClickListener suppresses rapid repeat
    // clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick2(v);
      }
    });
    // Plain field bindings with no listener, so unbind only nulls these.
    target.mTvNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_number2, "field 'mTvNumber2'", TextView.class);
    target.mTvVer = Utils.findRequiredViewAsType(source, R.id.tv_ver, "field 'mTvVer'", TextView.class);
    // Like tv_number1, iv_msg is both a field on the target and a click source, but it routes to
    // onClick1.
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'mIvMsg' and method 'onClick1'");
    target.mIvMsg = Utils.castView(view, R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
    ivMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    // From here on, views only get listeners and no target field: iv_setting, tv1, tv2, tv4 and
    // tv9 go to onClick1.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick1'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1, "method 'onClick1'");
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "method 'onClick1'");
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "method 'onClick1'");
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv9, "method 'onClick1'");
    tv9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    // tv_purse and tv_team join tv_number1 as the three views handled by onClick2.
    view = Utils.findRequiredView(source, R.id.tv_purse, "method 'onClick2'");
    tvPurseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team, "method 'onClick2'");
    tvTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick2(v);
      }
    });
    // tv_withdraw, tv_protocol, tv5, tv6 and tv7 are the five views handled by onClick3.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onClick3'");
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick3(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClick3'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick3(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv5, "method 'onClick3'");
    tv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick3(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv6, "method 'onClick3'");
    tv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick3(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv7, "method 'onClick3'");
    tv7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick3(v);
      }
    });
  }

  /**
   * Nulls the target first, then its bound fields, then detaches every listener so no view still
   * refers to the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second call finds target null, because it is cleared on the next line, and fails instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mIvPhoto = null;
    target.mTvNick = null;
    target.mRatingBar = null;
    target.mTvNumber1 = null;
    target.mTvNumber2 = null;
    target.mTvVer = null;
    target.mIvMsg = null;

    // Setting the listener to null drops the anonymous listener and, with it, the captured target
    // reference.
    tvNumber1View.setOnClickListener(null);
    tvNumber1View = null;
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    tv9View.setOnClickListener(null);
    tv9View = null;
    tvPurseView.setOnClickListener(null);
    tvPurseView = null;
    tvTeamView.setOnClickListener(null);
    tvTeamView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tv5View.setOnClickListener(null);
    tv5View = null;
    tv6View.setOnClickListener(null);
    tv6View = null;
    tv7View.setOnClickListener(null);
    tv7View = null;
  }
}
