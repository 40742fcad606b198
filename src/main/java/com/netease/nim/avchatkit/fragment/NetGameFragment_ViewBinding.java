/*
 * Wires each view field of a NetGameFragment to its widget in an inflated layout, then releases
 * those references on request. The constructor looks up every id in the source view and writes it
 * straight into the fragment's fields, so the fragment must expose them and the layout must
 * contain all of them. unbind is the matching teardown and may run once per binding: it clears the
 * stored fragment, then each field it set, so the fragment stops holding views from that layout.
 */
package com.netease.nim.avchatkit.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.gomoku.R;
import com.yz.gomoku.widget.GoBangBoard;

public class NetGameFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills. It is set in the constructor, and unbind resets it
   * to null, which marks the binding as spent.
   */
  public NetGameFragment target;

  /**
   * Must be called on the UI thread with a root view that holds every id below. A missing id makes
   * Butter Knife throw with the quoted field text in its message, so a layout that drops one of
   * these widgets fails here rather than later.
   */
  @UiThread
  public NetGameFragment_ViewBinding(NetGameFragment target, View source) {
    this.target = target;

    // viewStatus is taken as a plain View, so no type check is made. The lookups below also cast
    // to the stated class and fail if the widget has a different type.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.mBoard = Utils.findRequiredViewAsType(source, R.id.go_bang_board, "field 'mBoard'", GoBangBoard.class);
    target.mMoveBack = Utils.findRequiredViewAsType(source, R.id.iv_move_back, "field 'mMoveBack'", ImageView.class);
    target.ivRenShu = Utils.findRequiredViewAsType(source, R.id.iv_ren_shu, "field 'ivRenShu'", ImageView.class);
    target.rivAvatarLeft = Utils.findRequiredViewAsType(source, R.id.riv_avatar_left, "field 'rivAvatarLeft'", RoundedImageView.class);
    target.rivAvatarRight = Utils.findRequiredViewAsType(source, R.id.riv_avatar_right, "field 'rivAvatarRight'", RoundedImageView.class);
    target.llVideoLeft = Utils.findRequiredViewAsType(source, R.id.ll_video_left, "field 'llVideoLeft'", LinearLayout.class);
    target.llVideoRight = Utils.findRequiredViewAsType(source, R.id.ll_video_right, "field 'llVideoRight'", LinearLayout.class);
    target.tvNameLeft = Utils.findRequiredViewAsType(source, R.id.tv_name_left, "field 'tvNameLeft'", TextView.class);
    target.tvNameRight = Utils.findRequiredViewAsType(source, R.id.tv_name_right, "field 'tvNameRight'", TextView.class);
    target.ivLeftKuang = Utils.findRequiredViewAsType(source, R.id.iv_left_kuang, "field 'ivLeftKuang'", ImageView.class);
    target.ivRightKuang = Utils.findRequiredViewAsType(source, R.id.iv_right_kuang, "field 'ivRightKuang'", ImageView.class);
    // Group is a ConstraintLayout helper that changes the visibility of the views it references.
    target.groupNormal = Utils.findRequiredViewAsType(source, R.id.group_normal, "field 'groupNormal'", Group.class);
    target.tvInput = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tvInput'", TextView.class);
    target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rvMsg'", RecyclerView.class);
    target.ivStartAudio = Utils.findRequiredViewAsType(source, R.id.iv_start_audio, "field 'ivStartAudio'", ImageView.class);
    target.ivStartVideo = Utils.findRequiredViewAsType(source, R.id.iv_start_video, "field 'ivStartVideo'", ImageView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    target.ivChangeCamera = Utils.findRequiredViewAsType(source, R.id.iv_change_camera, "field 'ivChangeCamera'", ImageView.class);
    target.ivMic = Utils.findRequiredViewAsType(source, R.id.iv_mic, "field 'ivMic'", ImageView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    target.ivHangUp = Utils.findRequiredViewAsType(source, R.id.iv_hang_up, "field 'ivHangUp'", ImageView.class);
  }

  /**
   * CallSuper means any subclass that overrides this method must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    NetGameFragment target = this.target;
    // A second call lands here because the first one set target to null, so a repeated teardown
    // fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the check above.
    this.target = null;

    // Every field set in the constructor is reset here, so a newly bound view field needs a line
    // in both places.
    target.viewStatus = null;
    target.mBoard = null;
    target.mMoveBack = null;
    target.ivRenShu = null;
    target.rivAvatarLeft = null;
    target.rivAvatarRight = null;
    target.llVideoLeft = null;
    target.llVideoRight = null;
    target.tvNameLeft = null;
    target.tvNameRight = null;
    target.ivLeftKuang = null;
    target.ivRightKuang = null;
    target.groupNormal = null;
    target.tvInput = null;
    target.rvMsg = null;
    target.ivStartAudio = null;
    target.ivStartVideo = null;
    target.ivGift = null;
    target.ivCamera = null;
    target.ivChangeCamera = null;
    target.ivMic = null;
    target.ivVoice = null;
    target.ivHangUp = null;
  }
}
