/*
 * Binds the views of the driver verification layout into the activity's fields and routes their
 * clicks back to it. The two-argument constructor looks up each id under the given root, casts it
 * to the field's type and stores it in the target. For the eleven clickable views it also keeps
 * the view in a private field and attaches a debounced listener that calls the target's
 * onViewClicked with the clicked view. unbind reverses this: it nulls every target field, detaches
 * every listener and drops the kept views, and it may run only once per binding.
 */
package com.mellalor.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;
import com.mellalor.fastlib.widget.ButtonBgUi;
import com.mellalor.fastlib.widget.LineRotateLoadingView;

public class DriverVerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity between construction and unbind; it is null afterwards, which is how
   * unbind detects a second call.
   */
  private DriverVerActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; views bound without a
   * click handler need no such reference.
   */
  private View ivBackView;

  private View tvCarTypeView;

  private View layout1View;

  private View layout2View;

  private View layout3View;

  private View layout4View;

  private View tvBindView;

  private View tvRightTitleView;

  private View layout5View;

  private View layout6View;

  private View layout7View;

  /**
   * Binds against the window's decor view, so the whole activity layout is searched; the activity
   * must already have set its content view, or the required lookups below fail.
   */
  @UiThread
  public DriverVerActivity_ViewBinding(DriverVerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if an id is absent under source, the library throws with the quoted
   * description naming the field or method, so a layout that drops or renames one of these ids
   * fails here at bind time rather than later through a null field.
   */
  @UiThread
  public DriverVerActivity_ViewBinding(final DriverVerActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views take two steps, a plain find and then a cast, so the error text can mention
    // both the field and the onViewClicked hookup; the cast throws if the view is not of the given
    // class.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debounced listener drops a tap that arrives while an earlier one is still being handled;
    // all eleven listeners send to the same onViewClicked, which must tell the views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept here.
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtZfz = Utils.findRequiredViewAsType(source, R.id.et_zfz, "field 'mEtZfz'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_car_type, "field 'mTvCarType' and method 'onViewClicked'");
    target.mTvCarType = Utils.castView(view, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
    tvCarTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'mEtCarNum'", EditText.class);
    target.mEtCarWeight = Utils.findRequiredViewAsType(source, R.id.et_car_weight, "field 'mEtCarWeight'", EditText.class);
    target.mEtVerCode = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'mEtVerCode'", EditText.class);
    target.mEtVerAccount = Utils.findRequiredViewAsType(source, R.id.et_ver_account, "field 'mEtVerAccount'", EditText.class);
    // Each of the seven numbered photo slots binds the same group of four ids: two ImageViews, a
    // LineRotateLoadingView and a clickable FrameLayout, and the slot number must match across all
    // four.
    target.mTvPhoto1 = Utils.findRequiredViewAsType(source, R.id.tv_photo1, "field 'mTvPhoto1'", ImageView.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
    target.mLoadingView1 = Utils.findRequiredViewAsType(source, R.id.loadingView1, "field 'mLoadingView1'", LineRotateLoadingView.class);
    view = Utils.findRequiredView(source, R.id.layout1, "field 'mLayout1' and method 'onViewClicked'");
    target.mLayout1 = Utils.castView(view, R.id.layout1, "field 'mLayout1'", FrameLayout.class);
    layout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPhoto2 = Utils.findRequiredViewAsType(source, R.id.tv_photo2, "field 'mTvPhoto2'", ImageView.class);
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'mIv2'", ImageView.class);
    target.mLoadingView2 = Utils.findRequiredViewAsType(source, R.id.loadingView2, "field 'mLoadingView2'", LineRotateLoadingView.class);
    view = Utils.findRequiredView(source, R.id.layout2, "field 'mLayout2' and method 'onViewClicked'");
    target.mLayout2 = Utils.castView(view, R.id.layout2, "field 'mLayout2'", FrameLayout.class);
    layout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPhoto3 = Utils.findRequiredViewAsType(source, R.id.tv_photo3, "field 'mTvPhoto3'", ImageView.class);
    target.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'mIv3'", ImageView.class);
    target.mLoadingView3 = Utils.findRequiredViewAsType(source, R.id.loadingView3, "field 'mLoadingView3'", LineRotateLoadingView.class);
    view = Utils.findRequiredView(source, R.id.layout3, "field 'mLayout3' and method 'onViewClicked'");
    target.mLayout3 = Utils.castView(view, R.id.layout3, "field 'mLayout3'", FrameLayout.class);
    layout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPhoto4 = Utils.findRequiredViewAsType(source, R.id.tv_photo4, "field 'mTvPhoto4'", ImageView.class);
    target.mIv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'mIv4'", ImageView.class);
    target.mLoadingView4 = Utils.findRequiredViewAsType(source, R.id.loadingView4, "field 'mLoadingView4'", LineRotateLoadingView.class);
    view = Utils.findRequiredView(source, R.id.layout4, "field 'mLayout4' and method 'onViewClicked'");
    target.mLayout4 = Utils.castView(view, R.id.layout4, "field 'mLayout4'", FrameLayout.class);
    layout4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bind button is cast to ButtonBgUi, so the layout element with this id must be that
    // widget or a subclass of it.
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'mTvBind' and method 'onViewClicked'");
    target.mTvBind = Utils.castView(view, R.id.tv_bind, "field 'mTvBind'", ButtonBgUi.class);
    tvBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'onViewClicked'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPhoto5 = Utils.findRequiredViewAsType(source, R.id.tv_photo5, "field 'mTvPhoto5'", ImageView.class);
    target.mIv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'mIv5'", ImageView.class);
    target.mLoadingView5 = Utils.findRequiredViewAsType(source, R.id.loadingView5, "field 'mLoadingView5'", LineRotateLoadingView.class);
    view = Utils.findRequiredView(source, R.id.layout5, "field 'mLayout5' and method 'onViewClicked'");
    target.mLayout5 = Utils.castView(view, R.id.layout5, "field 'mLayout5'", FrameLayout.class);
    layout5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This text input sits between photo slots five and six but binds like the other text inputs,
    // with no click handler.
    target.mEtQualificationCertificate = Utils.findRequiredViewAsType(source, R.id.et_qualification_certificate, "field 'mEtQualificationCertificate'", EditText.class);
    target.mTvPhoto6 = Utils.findRequiredViewAsType(source, R.id.tv_photo6, "field 'mTvPhoto6'", ImageView.class);
    target.mIv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'mIv6'", ImageView.class);
    target.mLoadingView6 = Utils.findRequiredViewAsType(source, R.id.loadingView6, "field 'mLoadingView6'", LineRotateLoadingView.class);
    view = Utils.findRequiredView(source, R.id.layout6, "field 'mLayout6' and method 'onViewClicked'");
    target.mLayout6 = Utils.castView(view, R.id.layout6, "field 'mLayout6'", FrameLayout.class);
    layout6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPhoto7 = Utils.findRequiredViewAsType(source, R.id.tv_photo7, "field 'mTvPhoto7'", ImageView.class);
    target.mIv7 = Utils.findRequiredViewAsType(source, R.id.iv7, "field 'mIv7'", ImageView.class);
    target.mLoadingView7 = Utils.findRequiredViewAsType(source, R.id.loadingView7, "field 'mLoadingView7'", LineRotateLoadingView.class);
    view = Utils.findRequiredView(source, R.id.layout7, "field 'mLayout7' and method 'onViewClicked'");
    target.mLayout7 = Utils.castView(view, R.id.layout7, "field 'mLayout7'", FrameLayout.class);
    layout7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version so the fields and listeners below are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below still
    // reaches the activity while any repeat call sees null and throws.
    DriverVerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object lives on;
    // activity code that reads these fields after unbind gets null.
    target.mIvBack = null;
    target.mTvCenterTitle = null;
    target.mEtName = null;
    target.mEtZfz = null;
    target.mTvCarType = null;
    target.mEtCarNum = null;
    target.mEtCarWeight = null;
    target.mEtVerCode = null;
    target.mEtVerAccount = null;
    target.mTvPhoto1 = null;
    target.mIv1 = null;
    target.mLoadingView1 = null;
    target.mLayout1 = null;
    target.mTvPhoto2 = null;
    target.mIv2 = null;
    target.mLoadingView2 = null;
    target.mLayout2 = null;
    target.mTvPhoto3 = null;
    target.mIv3 = null;
    target.mLoadingView3 = null;
    target.mLayout3 = null;
    target.mTvPhoto4 = null;
    target.mIv4 = null;
    target.mLoadingView4 = null;
    target.mLayout4 = null;
    target.mTvBind = null;
    target.mTvRightTitle = null;
    target.mTvPhoto5 = null;
    target.mIv5 = null;
    target.mLoadingView5 = null;
    target.mLayout5 = null;
    target.mEtQualificationCertificate = null;
    target.mTvPhoto6 = null;
    target.mIv6 = null;
    target.mLoadingView6 = null;
    target.mLayout6 = null;
    target.mTvPhoto7 = null;
    target.mIv7 = null;
    target.mLoadingView7 = null;
    target.mLayout7 = null;

    // Clearing each listener breaks the link from the view back to the target that the anonymous
    // listener holds; the kept views are used without null checks because the constructor sets all
    // eleven or throws.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCarTypeView.setOnClickListener(null);
    tvCarTypeView = null;
    layout1View.setOnClickListener(null);
    layout1View = null;
    layout2View.setOnClickListener(null);
    layout2View = null;
    layout3View.setOnClickListener(null);
    layout3View = null;
    layout4View.setOnClickListener(null);
    layout4View = null;
    tvBindView.setOnClickListener(null);
    tvBindView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    layout5View.setOnClickListener(null);
    layout5View = null;
    layout6View.setOnClickListener(null);
    layout6View = null;
    layout7View.setOnClickListener(null);
    layout7View = null;
  }
}
