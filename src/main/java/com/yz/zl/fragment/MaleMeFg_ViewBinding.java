package com.yz.zl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds the fragment's views by id and routes their clicks to onViewClicked; one instance serves
 * one fragment view and is cleared through unbind.
 */
public class MaleMeFg_ViewBinding implements Unbinder {
  public MaleMeFg target;

  /**
   * Kept only so unbind can detach the click listeners from these views; the listeners hold the
   * target.
   */
  public View ivGetDiamondView;
  public View clVipView;
  public View tvCertificationCenterView;
  public View ivEditView;
  public View clXcView;
  public View clPwView;
  public View clXzView;
  public View clXyView;
  public View clSzView;

  /**
   * Must run on the main thread, after the fragment's layout is inflated into source.
   */
  @UiThread
  public MaleMeFg_ViewBinding(final MaleMeFg target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so every id here must exist in the
    // layout.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.rivAvatar = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvSexAndAge = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_sex_and_age, "field 'tvSexAndAge'", TextView.class);
    target.ivMedal = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.iv_medal, "field 'ivMedal'", ImageView.class);
    target.clVerify = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.cl_verify, "field 'clVerify'", ConstraintLayout.class);
    // Views that are both fields and click targets are looked up once, then cast and wired to the
    // same instance.
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_get_diamond, "field 'ivGetDiamond' and method 'onViewClicked'");
    target.ivGetDiamond = Utils.castView(view, com.yz.zl.R.id.iv_get_diamond, "field 'ivGetDiamond'", ImageView.class);
    ivGetDiamondView = view;
    // DebouncingOnClickListener ignores a second click until the main thread has handled the
    // first, so quick double taps do not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDiamond = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
    target.tvGuizu = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tvGuizu, "field 'tvGuizu'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tvDesc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, com.yz.zl.R.id.cl_vip, "field 'clVip' and method 'onViewClicked'");
    target.clVip = Utils.castView(view, com.yz.zl.R.id.cl_vip, "field 'clVip'", ConstraintLayout.class);
    clVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivGetVip = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.iv_get_vip, "field 'ivGetVip'", ImageView.class);
    target.tvVipEndTime = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_vip_end_time, "field 'tvVipEndTime'", TextView.class);
    target.cl_gz = Utils.findRequiredView(source, com.yz.zl.R.id.cl_gz, "field 'cl_gz'");
    target.groupIsVip = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.group_is_vip, "field 'groupIsVip'", Group.class);
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_certification_center, "field 'tvCertificationCenter' and method 'onViewClicked'");
    target.tvCertificationCenter = Utils.castView(view, com.yz.zl.R.id.tv_certification_center, "field 'tvCertificationCenter'", TextView.class);
    tvCertificationCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_edit and the cl_ entries below only need a click handler, so no field on the target is
    // set for them.
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_edit, "method 'onViewClicked'");
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.cl_xc, "method 'onViewClicked'");
    clXcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.cl_pw, "method 'onViewClicked'");
    clPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.cl_xz, "method 'onViewClicked'");
    clXzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.cl_xy, "method 'onViewClicked'");
    clXyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.cl_sz, "method 'onViewClicked'");
    clSzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaleMeFg target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the fragment.
    this.target = null;

    target.viewStatus = null;
    target.rivAvatar = null;
    target.tvNickname = null;
    target.tvId = null;
    target.tvSexAndAge = null;
    target.ivMedal = null;
    target.clVerify = null;
    target.ivGetDiamond = null;
    target.tvDiamond = null;
    target.tvGuizu = null;
    target.tvDesc = null;
    target.clVip = null;
    target.ivGetVip = null;
    target.tvVipEndTime = null;
    target.cl_gz = null;
    target.groupIsVip = null;
    target.tvCertificationCenter = null;

    // The anonymous listeners capture the target; removing them lets the fragment be released
    // while the views live on.
    ivGetDiamondView.setOnClickListener(null);
    ivGetDiamondView = null;
    clVipView.setOnClickListener(null);
    clVipView = null;
    tvCertificationCenterView.setOnClickListener(null);
    tvCertificationCenterView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    clXcView.setOnClickListener(null);
    clXcView = null;
    clPwView.setOnClickListener(null);
    clPwView = null;
    clXzView.setOnClickListener(null);
    clXzView = null;
    clXyView.setOnClickListener(null);
    clXyView = null;
    clSzView.setOnClickListener(null);
    clSzView = null;
  }
}
