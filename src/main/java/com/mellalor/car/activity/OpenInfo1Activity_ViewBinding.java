/*
 * Connects an activity's layout views to the activity's fields and sends clicks on a subset of
 * those views to the activity's single onClick method, then undoes both on request. The
 * two-argument constructor looks up each id under a root view and assigns the typed result to a
 * field on the target. For each clickable view it also keeps its own reference and attaches a
 * debouncing listener that forwards to the target. unbind reverses this exactly once: it clears
 * the target's fields, detaches every listener it attached, and drops its own references.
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

public class OpenInfo1Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind. A null value means the bindings are already
   * cleared, so a second unbind call throws.
   */
  private OpenInfo1Activity target;

  /**
   * These references are kept only for views that received a click listener, so unbind can detach
   * those listeners later. For the back button this field is the only reference, because the
   * target has no field for it.
   */
  private View companyCityView;
  private View fzCardTypeView;
  private View fzCardTimeView;
  private View pic1View;
  private View pic2View;
  private View pic3View;
  private View pic4View;
  private View pic5View;
  private View pic6View;
  private View pic7View;
  private View gfCardTimeView;
  private View submitView;
  private View backView;

  @UiThread
  public OpenInfo1Activity_ViewBinding(OpenInfo1Activity target) {
    // The window's decor view is used as the root, so ids are searched across the whole window.
    // The activity's content must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenInfo1Activity_ViewBinding(final OpenInfo1Activity target, View source) {
    // The target is stored before any lookup, so unbind can later check it and clear it.
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // the wrong type. The quoted description appears in that exception's message.
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mEtShortName = Utils.findRequiredViewAsType(source, R.id.et_short_name, "field 'mEtShortName'", EditText.class);
    // Clickable views are bound in two steps: an untyped lookup whose result is kept for the
    // listener, then a typed cast for the target field.
    view = Utils.findRequiredView(source, R.id.tv_company_city, "field 'mTvCompanyCity' and method 'onClick'");
    target.mTvCompanyCity = Utils.castView(view, R.id.tv_company_city, "field 'mTvCompanyCity'", TextView.class);
    companyCityView = view;
    // This listener, like all the others, calls the same target.onClick, so the activity must tell
    // the views apart by the View it receives. DebouncingOnClickListener ignores a click that
    // arrives while a previous click is still pending, which blocks rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, here tv_company_city.
        target.onClick(p0);
      }
    });
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtKfPhone = Utils.findRequiredViewAsType(source, R.id.et_kf_phone, "field 'mEtKfPhone'", EditText.class);
    target.mEtContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'mEtContactName'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
    target.mEtFzPhone = Utils.findRequiredViewAsType(source, R.id.et_fz_phone, "field 'mEtFzPhone'", EditText.class);
    // This view and the date view below follow the same find, cast, keep and listen pattern as the
    // city view.
    view = Utils.findRequiredView(source, R.id.tv_fz_card_type, "field 'mTvFzCardType' and method 'onClick'");
    target.mTvFzCardType = Utils.castView(view, R.id.tv_fz_card_type, "field 'mTvFzCardType'", TextView.class);
    fzCardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtFzSfz = Utils.findRequiredViewAsType(source, R.id.et_fz_sfz, "field 'mEtFzSfz'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_fz_card_time, "field 'mTvFzCardTime' and method 'onClick'");
    target.mTvFzCardTime = Utils.castView(view, R.id.tv_fz_card_time, "field 'mTvFzCardTime'", TextView.class);
    fzCardTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtFrName = Utils.findRequiredViewAsType(source, R.id.et_fr_name, "field 'mEtFrName'", EditText.class);
    // iv_pic1 through iv_pic7 are each bound separately in the same way. Each one keeps its own
    // reference so its listener can be removed individually.
    view = Utils.findRequiredView(source, R.id.iv_pic1, "field 'mIvPic1' and method 'onClick'");
    target.mIvPic1 = Utils.castView(view, R.id.iv_pic1, "field 'mIvPic1'", ImageView.class);
    pic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic2, "field 'mIvPic2' and method 'onClick'");
    target.mIvPic2 = Utils.castView(view, R.id.iv_pic2, "field 'mIvPic2'", ImageView.class);
    pic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtGsNum = Utils.findRequiredViewAsType(source, R.id.et_gs_num, "field 'mEtGsNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pic3, "field 'mIvPic3' and method 'onClick'");
    target.mIvPic3 = Utils.castView(view, R.id.iv_pic3, "field 'mIvPic3'", ImageView.class);
    pic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic4, "field 'mIvPic4' and method 'onClick'");
    target.mIvPic4 = Utils.castView(view, R.id.iv_pic4, "field 'mIvPic4'", ImageView.class);
    pic4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic5, "field 'mIvPic5' and method 'onClick'");
    target.mIvPic5 = Utils.castView(view, R.id.iv_pic5, "field 'mIvPic5'", ImageView.class);
    pic5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic6, "field 'mIvPic6' and method 'onClick'");
    target.mIvPic6 = Utils.castView(view, R.id.iv_pic6, "field 'mIvPic6'", ImageView.class);
    pic6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic7, "field 'mIvPic7' and method 'onClick'");
    target.mIvPic7 = Utils.castView(view, R.id.iv_pic7, "field 'mIvPic7'", ImageView.class);
    pic7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two inputs are plain fields with no click handling, so unbind only needs to set them
    // to null.
    target.mEtGfName = Utils.findRequiredViewAsType(source, R.id.et_gf_name, "field 'mEtGfName'", EditText.class);
    target.mEtGfSfz = Utils.findRequiredViewAsType(source, R.id.et_gf_sfz, "field 'mEtGfSfz'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_gf_card_time, "field 'mTvGfCardTime' and method 'onClick'");
    target.mTvGfCardTime = Utils.castView(view, R.id.tv_gf_card_time, "field 'mTvGfCardTime'", TextView.class);
    gfCardTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'mEtContactPhone'", EditText.class);
    // The container and the tip text are bound as fields only. Neither receives a listener.
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // The submit button goes to the same onClick as every other clickable view. The activity tells
    // it apart only by its view id.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is bound for its click only. The description names just the method, and no
    // target field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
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
    // A local copy lets this.target be set to null at once while the method still writes to the
    // activity's fields.
    OpenInfo1Activity target = this.target;
    // This is the once-only rule. Calling unbind a second time, or after the state was already
    // cleared, fails here before anything else changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting this to null first means that even if a later step throws, a repeat call still
    // reaches the check above.
    this.target = null;

    // Setting these to null removes the activity's references to its views, so the activity cannot
    // use them after unbinding.
    target.mTvCenterTitle = null;
    target.mEtShortName = null;
    target.mTvCompanyCity = null;
    target.mEtAddress = null;
    target.mEtKfPhone = null;
    target.mEtContactName = null;
    target.mEtEmail = null;
    target.mEtCompanyName = null;
    target.mEtFzPhone = null;
    target.mTvFzCardType = null;
    target.mEtFzSfz = null;
    target.mTvFzCardTime = null;
    target.mEtFrName = null;
    target.mIvPic1 = null;
    target.mIvPic2 = null;
    target.mEtGsNum = null;
    target.mIvPic3 = null;
    target.mIvPic4 = null;
    target.mIvPic5 = null;
    target.mIvPic6 = null;
    target.mIvPic7 = null;
    target.mEtGfName = null;
    target.mEtGfSfz = null;
    target.mTvGfCardTime = null;
    target.mEtContactPhone = null;
    target.mLayoutContent = null;
    target.mTvTip = null;
    target.mTvSubmit = null;

    // Each listener captures the target, so it is detached before the reference to its view is
    // dropped. Once the field is set to null, the listener could no longer be reached to remove
    // it.
    companyCityView.setOnClickListener(null);
    companyCityView = null;
    fzCardTypeView.setOnClickListener(null);
    fzCardTypeView = null;
    fzCardTimeView.setOnClickListener(null);
    fzCardTimeView = null;
    pic1View.setOnClickListener(null);
    pic1View = null;
    pic2View.setOnClickListener(null);
    pic2View = null;
    pic3View.setOnClickListener(null);
    pic3View = null;
    pic4View.setOnClickListener(null);
    pic4View = null;
    pic5View.setOnClickListener(null);
    pic5View = null;
    pic6View.setOnClickListener(null);
    pic6View = null;
    pic7View.setOnClickListener(null);
    pic7View = null;
    gfCardTimeView.setOnClickListener(null);
    gfCardTimeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    // The back button is cleared last and the same way. After this line the binder holds no
    // references to the activity or to its views.
    backView.setOnClickListener(null);
    backView = null;
  }
}
