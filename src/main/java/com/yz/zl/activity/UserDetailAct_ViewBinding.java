/*
 * ButterKnife binding that fills UserDetailAct's view fields from a source view and routes six
 * clickable views to the activity's btnClick. Three of them, ivWx, tvAttention and ivStartChat,
 * are also stored in fields; iv_back, iv_start_voice and iv_start_video are only click targets.
 * The binder keeps its own reference to each clickable view, because unbind needs them to detach
 * the listeners after it has nulled the activity's fields. Every lookup is a required one, so a
 * missing id fails during construction, and the error message names the field or method that
 * needed it.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserDetailAct_ViewBinding implements Unbinder {
  public UserDetailAct target;

  /**
   * Held only so unbind can remove the click listener; the same view is also stored in
   * target.ivWx.
   */
  public View ivWxView;

  public View tvAttentionView;

  public View ivStartChatView;

  /**
   * Kept solely for unbind, because the back view has no field in the activity.
   */
  public View ivBackView;

  public View ivStartVoiceView;

  public View ivStartVideoView;

  @UiThread
  public UserDetailAct_ViewBinding(UserDetailAct target) {
    // Binds against the window's decor view, so every id must be present in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailAct_ViewBinding(final UserDetailAct target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up, cast into a field where one exists, saved
    // in the binder, and then given its listener.
    View view;
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.ivBg = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.rivAvatar = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
    target.ivbadge = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.iv_badge, "field 'ivbadge'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_distance, "field 'tvDistance'", TextView.class);
    // ivLocationState is bound and cast as a TextView, despite the iv prefix in its name.
    target.ivLocationState = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.iv_location_state, "field 'ivLocationState'", TextView.class);
    target.clDistance = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.cl_distance, "field 'clDistance'", ConstraintLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivAnchor = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.iv_anchor, "field 'ivAnchor'", ImageView.class);
    target.ivAuth = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    target.tvAuthHint = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_auth_hint, "field 'tvAuthHint'", TextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvMarry = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_marry, "field 'tvMarry'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvHobby = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_hobby, "field 'tvHobby'", TextView.class);
    // The view is first found untyped so it can get both a field and a listener, and castView then
    // checks it against ImageView.
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_wx, "field 'ivWx' and method 'btnClick'");
    target.ivWx = Utils.castView(view, com.yz.zl.R.id.iv_wx, "field 'ivWx'", ImageView.class);
    ivWxView = view;
    // DebouncingOnClickListener passes taps to doClick, and every one of the six views calls the
    // same btnClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_attention, "field 'tvAttention' and method 'btnClick'");
    target.tvAttention = Utils.castView(view, com.yz.zl.R.id.tv_attention, "field 'tvAttention'", TextView.class);
    tvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_start_chat, "field 'ivStartChat' and method 'btnClick'");
    target.ivStartChat = Utils.castView(view, com.yz.zl.R.id.iv_start_chat, "field 'ivStartChat'", ImageView.class);
    ivStartChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    target.clBottom = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
    target.tvId = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_id, "field 'tvId'", TextView.class);
    // The back, voice and video views get only a listener, with no activity field, so their
    // description mentions just the method.
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_back, "method 'btnClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_start_voice, "method 'btnClick'");
    ivStartVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_start_video, "method 'btnClick'");
    ivStartVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailAct target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.ivBg = null;
    target.rivAvatar = null;
    target.ivbadge = null;
    target.tvNickname = null;
    target.tvDistance = null;
    target.ivLocationState = null;
    target.clDistance = null;
    target.tvInfo = null;
    target.ivSex = null;
    target.ivAnchor = null;
    target.ivAuth = null;
    target.tvAuthHint = null;
    target.rvPic = null;
    target.tvEducation = null;
    target.tvMarry = null;
    target.tvSignature = null;
    target.tvHobby = null;
    target.ivWx = null;
    target.tvAttention = null;
    target.ivStartChat = null;
    target.clBottom = null;
    target.tvId = null;

    // Listeners are removed through the binder's own references, since the activity's fields were
    // nulled above and three of these views never had one.
    ivWxView.setOnClickListener(null);
    ivWxView = null;
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    ivStartChatView.setOnClickListener(null);
    ivStartChatView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivStartVoiceView.setOnClickListener(null);
    ivStartVoiceView = null;
    ivStartVideoView.setOnClickListener(null);
    ivStartVideoView = null;
  }
}
