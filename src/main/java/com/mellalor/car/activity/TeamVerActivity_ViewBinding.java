package com.mellalor.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;

/**
 * Wires the views of TeamVerActivity into its fields and routes their clicks to target.onClick.
 * Each clickable view is also kept here so unbind can detach its listener.
 */
public class TeamVerActivity_ViewBinding implements Unbinder {
  private TeamVerActivity target;

  private View tvTeamTypeView;
  private View ivBackView;
  private View ivPic0View;
  private View ivPic1View;
  private View ivPic2View;
  private View ivPic3View;
  private View ivPic4View;
  private View tvSubmitView;

  @UiThread
  public TeamVerActivity_ViewBinding(TeamVerActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamVerActivity_ViewBinding(final TeamVerActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mEtTeamName = Utils.findRequiredViewAsType(source, R.id.et_team_name, "field 'mEtTeamName'", EditText.class);
    // One lookup serves both the field and the click listener. The description string only shows
    // up in the error message when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_team_type, "field 'mTvTeamType' and method 'onClick'");
    target.mTvTeamType = Utils.castView(view, R.id.tv_team_type, "field 'mTvTeamType'", TextView.class);
    tvTeamTypeView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so fast double taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutCompany1 = Utils.findRequiredViewAsType(source, R.id.layout_company1, "field 'mLayoutCompany1'", RelativeLayout.class);
    target.mLayoutCompany2 = Utils.findRequiredViewAsType(source, R.id.layout_company2, "field 'mLayoutCompany2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic0, "method 'onClick'");
    ivPic0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic1, "method 'onClick'");
    ivPic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic2, "method 'onClick'");
    ivPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic3, "method 'onClick'");
    ivPic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic4, "method 'onClick'");
    ivPic4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list keeps the layout order iv_pic0 to iv_pic4, so index n in mImageViews is iv_pic n.
    // These same five views already carry click listeners above.
    target.mImageViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_pic0, "field 'mImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'mImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'mImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_pic3, "field 'mImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_pic4, "field 'mImageViews'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamVerActivity target = this.target;
    // A second unbind call fails here instead of silently clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the state check above catches any repeated call.
    this.target = null;

    target.mTvCenterTitle = null;
    target.mEtTeamName = null;
    target.mTvTeamType = null;
    target.mLayoutCompany1 = null;
    target.mLayoutCompany2 = null;
    target.mImageViews = null;

    // Listeners are detached because each one holds a reference to target.
    tvTeamTypeView.setOnClickListener(null);
    tvTeamTypeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivPic0View.setOnClickListener(null);
    ivPic0View = null;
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
  }
}
