/*
 * Binds the widgets of an activity's layout to that activity's fields and sends clicks on nine of
 * them to its single onClick method. The constructor finds each required view by id under a source
 * view. It casts the view to the field's type and stores it on the activity. Clickable views also
 * get a debouncing listener and are kept in private fields here. unbind is meant to run once after
 * construction. It clears the activity's fields, detaches every listener and drops the kept views.
 * A second call throws.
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

public class OpenInfo2Activity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set to null by unbind; a null value here is how a repeated unbind is
   * detected.
   */
  private OpenInfo2Activity target;

  /**
   * Only views that got a click listener are kept here, so that unbind can detach them; views
   * bound only to fields are not kept.
   */
  private View tvCompanyCityView;
  private View tvCardTypeView;
  private View tvFzCardTimeView;
  private View ivPic1View;
  private View ivPic2View;
  private View ivPic3View;
  private View ivPic4View;
  private View tvSubmitView;
  private View ivBackView;

  @UiThread
  public OpenInfo2Activity_ViewBinding(OpenInfo2Activity target) {
    // The search root is the window's decor view, so the activity's content view must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenInfo2Activity_ViewBinding(final OpenInfo2Activity target, View source) {
    this.target = target;

    // Reused as a temporary for each clickable view in turn, since it has to be cast, stored and
    // given a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // description is used in that error message.
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mEtShortName = Utils.findRequiredViewAsType(source, R.id.et_short_name, "field 'mEtShortName'", EditText.class);
    // Finding and casting are separate steps here because the same uncast view is also kept and
    // gets a listener.
    view = Utils.findRequiredView(source, R.id.tv_company_city, "field 'mTvCompanyCity' and method 'onClick'");
    target.mTvCompanyCity = Utils.castView(view, R.id.tv_company_city, "field 'mTvCompanyCity'", TextView.class);
    tvCompanyCityView = view;
    // Every listener passes the clicked view on, so the activity's one onClick must branch on
    // which view was clicked; the debouncing base class drops rapid repeat clicks before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtKfPhone = Utils.findRequiredViewAsType(source, R.id.et_kf_phone, "field 'mEtKfPhone'", EditText.class);
    target.mEtContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'mEtContactName'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtFzPhone = Utils.findRequiredViewAsType(source, R.id.et_fz_phone, "field 'mEtFzPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_card_type, "field 'mTvCardType' and method 'onClick'");
    target.mTvCardType = Utils.castView(view, R.id.tv_card_type, "field 'mTvCardType'", TextView.class);
    tvCardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEtFzSfz = Utils.findRequiredViewAsType(source, R.id.et_fz_sfz, "field 'mEtFzSfz'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_fz_card_time, "field 'mTvFzCardTime' and method 'onClick'");
    target.mTvFzCardTime = Utils.castView(view, R.id.tv_fz_card_time, "field 'mTvFzCardTime'", TextView.class);
    tvFzCardTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEtFzName = Utils.findRequiredViewAsType(source, R.id.et_fz_name, "field 'mEtFzName'", EditText.class);
    // The four image views share one handler and differ only by id, so the handler tells them
    // apart through the view passed to it.
    view = Utils.findRequiredView(source, R.id.iv_pic1, "field 'mIvPic1' and method 'onClick'");
    target.mIvPic1 = Utils.castView(view, R.id.iv_pic1, "field 'mIvPic1'", ImageView.class);
    ivPic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic2, "field 'mIvPic2' and method 'onClick'");
    target.mIvPic2 = Utils.castView(view, R.id.iv_pic2, "field 'mIvPic2'", ImageView.class);
    ivPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic3, "field 'mIvPic3' and method 'onClick'");
    target.mIvPic3 = Utils.castView(view, R.id.iv_pic3, "field 'mIvPic3'", ImageView.class);
    ivPic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic4, "field 'mIvPic4' and method 'onClick'");
    target.mIvPic4 = Utils.castView(view, R.id.iv_pic4, "field 'mIvPic4'", ImageView.class);
    ivPic4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEtContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'mEtContactPhone'", EditText.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // The submit view goes through the same debounced handler, so a fast double tap does not reach
    // onClick twice.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    // The back view has no matching field on the activity and is bound only for its click, so it
    // is kept here alone.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenInfo2Activity target = this.target;
    // Throws on a second call instead of silently clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the cleanup so that the instance is marked unbound straight away.
    this.target = null;

    // After this, the activity's view fields read as null, so any code that runs later and reads
    // them must handle null.
    target.mTvCenterTitle = null;
    target.mEtShortName = null;
    target.mTvCompanyCity = null;
    target.mEtAddress = null;
    target.mEtKfPhone = null;
    target.mEtContactName = null;
    target.mEtEmail = null;
    target.mEtFzPhone = null;
    target.mTvCardType = null;
    target.mEtFzSfz = null;
    target.mTvFzCardTime = null;
    target.mEtFzName = null;
    target.mIvPic1 = null;
    target.mIvPic2 = null;
    target.mIvPic3 = null;
    target.mIvPic4 = null;
    target.mEtContactPhone = null;
    target.mTvTip = null;
    target.mTvSubmit = null;
    target.mLayoutContent = null;

    // Each anonymous listener captures the activity, so it is removed from its view before the
    // view reference is dropped; otherwise the views would keep the activity reachable.
    tvCompanyCityView.setOnClickListener(null);
    tvCompanyCityView = null;
    tvCardTypeView.setOnClickListener(null);
    tvCardTypeView = null;
    tvFzCardTimeView.setOnClickListener(null);
    tvFzCardTimeView = null;
    ivPic1View.setOnClickListener(null);
    ivPic1View = null;
    ivPic2View.setOnClickListener(null);
    ivPic2View = null;
    ivPic3View.setOnClickListener(null);
    ivPic3View = null;
    ivPic4View.setOnClickListener(null);
    ivPic4View = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
