/*
 * Links the dialog's view fields to views found under a given root and sends taps on three buttons
 * to the dialog's one click handler, then undoes both. The constructor looks up each required view
 * by id and casts it to the field's type. It keeps the three clickable views so that unbind can
 * detach their listeners after it has nulled the dialog's fields. Unbind clears the target as
 * well, so a second call throws.
 */
package com.netease.nim.avchatkit.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.avchatkit.R;
import com.opensource.svgaplayer.SVGAImageView;

public class BattleGomokuDialog_ViewBinding implements Unbinder {
  /**
   * Holds the bound dialog until unbind; null afterwards marks the binding as cleared.
   */
  public BattleGomokuDialog target;

  /**
   * Kept apart from target.ivCancel because unbind nulls the dialog's fields before it detaches
   * the listeners.
   */
  public View viewIvCancel;

  public View viewIvRefuse;

  public View viewIvStart;

  @UiThread
  public BattleGomokuDialog_ViewBinding(final BattleGomokuDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type; the quoted
    // text names the field in that error.
    target.ivLeftAvatar = Utils.findRequiredViewAsType(source, R.id.iv_left_avatar, "field 'ivLeftAvatar'", RoundedImageView.class);
    target.tvLeftNickname = Utils.findRequiredViewAsType(source, R.id.tv_left_nickname, "field 'tvLeftNickname'", TextView.class);
    target.ivRightAvatar = Utils.findRequiredViewAsType(source, R.id.iv_right_avatar, "field 'ivRightAvatar'", RoundedImageView.class);
    target.matchingImage = Utils.findRequiredViewAsType(source, R.id.svga_img, "field 'matchingImage'", SVGAImageView.class);
    target.tvRightNickname = Utils.findRequiredViewAsType(source, R.id.tv_right_nickname, "field 'tvRightNickname'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // Fetched as a plain View first so the same reference can fill the cast field and take the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    viewIvCancel = view;
    // The debouncing listener filters rapid repeat clicks. All three buttons call the same
    // onViewClicked, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCancelCountdown = Utils.findRequiredViewAsType(source, R.id.tv_cancel_countdown, "field 'tvCancelCountdown'", TextView.class);
    target.groupInviter = Utils.findRequiredViewAsType(source, R.id.group_inviter, "field 'groupInviter'", Group.class);
    view = Utils.findRequiredView(source, R.id.iv_refuse, "field 'ivRefuse' and method 'onViewClicked'");
    target.ivRefuse = Utils.castView(view, R.id.iv_refuse, "field 'ivRefuse'", ImageView.class);
    viewIvRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'ivStart' and method 'onViewClicked'");
    target.ivStart = Utils.castView(view, R.id.iv_start, "field 'ivStart'", ImageView.class);
    viewIvStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvStartCountdown = Utils.findRequiredViewAsType(source, R.id.tv_start_countdown, "field 'tvStartCountdown'", TextView.class);
    target.groupInvitee = Utils.findRequiredViewAsType(source, R.id.group_invitee, "field 'groupInvitee'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BattleGomokuDialog target = this.target;
    // Reading and clearing target first makes unbind one-shot: a second call fails here before
    // touching the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftAvatar = null;
    target.tvLeftNickname = null;
    target.ivRightAvatar = null;
    target.matchingImage = null;
    target.tvRightNickname = null;
    target.tvHint = null;
    target.ivCancel = null;
    target.tvCancelCountdown = null;
    target.groupInviter = null;
    target.ivRefuse = null;
    target.ivStart = null;
    target.tvStartCountdown = null;
    target.groupInvitee = null;

    // The listeners are removed from the kept views so those views stop referring to the dialog
    // once unbound.
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewIvRefuse.setOnClickListener(null);
    viewIvRefuse = null;
    viewIvStart.setOnClickListener(null);
    viewIvStart = null;
  }
}
