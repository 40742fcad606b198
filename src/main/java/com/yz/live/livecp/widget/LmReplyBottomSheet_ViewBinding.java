/*
 * Connects LmReplyBottomSheet's annotated fields and click method to views in an inflated layout.
 * The constructor looks up each required view by id and casts it, and each lookup fails if the
 * view is missing or has the wrong type. The agree and disagree views get debouncing click
 * listeners that both call target.onViewClicked. unbind clears those fields and listeners so the
 * sheet no longer holds the views, and it can run only once.
 */
package com.yz.live.livecp.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.live.yequ.R;

public class LmReplyBottomSheet_ViewBinding implements Unbinder {
  public LmReplyBottomSheet target;

  /**
   * Kept so unbind can remove the listener this binding attached.
   */
  public View agreeView;
  public View disagreeView;

  @UiThread
  public LmReplyBottomSheet_ViewBinding(LmReplyBottomSheet target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is fetched once and used both as the tvAgree field and as the click target. The
    // cast and the listener therefore apply to the same instance.
    View view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    agreeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap reaches
    // onViewClicked at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The local view is reused for the second button. agreeView already holds the first one for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_disagree, "field 'tvDisagree' and method 'onViewClicked'");
    target.tvDisagree = Utils.castView(view, R.id.tv_disagree, "field 'tvDisagree'", TextView.class);
    disagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rivAvatarOther = Utils.findRequiredViewAsType(source, R.id.riv_avatar_anchor, "field 'rivAvatarOther'", RoundedImageView.class);
    target.rivAvatarSelf = Utils.findRequiredViewAsType(source, R.id.riv_avatar_self, "field 'rivAvatarSelf'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LmReplyBottomSheet target = this.target;
    // A second call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAgree = null;
    target.tvDisagree = null;
    target.tvTime = null;
    target.rivAvatarOther = null;
    target.rivAvatarSelf = null;

    // The listeners are removed after the target's fields are cleared, so a late click cannot
    // reach the sheet through these views.
    agreeView.setOnClickListener(null);
    agreeView = null;
    disagreeView.setOnClickListener(null);
    disagreeView = null;
  }
}
