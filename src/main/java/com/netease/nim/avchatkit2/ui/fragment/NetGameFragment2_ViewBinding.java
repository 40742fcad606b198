/*
 * Binds the views of NetGameFragment2 through ButterKnife. The constructor finds each view by its
 * resource id inside the source view and stores it in a field of the target, and unbind sets those
 * same fields back to null. Every lookup is a required lookup, so a missing id or a view of the
 * wrong class makes construction throw IllegalStateException, with the field name in the message.
 * The binding keeps the target until unbind runs, and unbind may run only once.
 */
package com.netease.nim.avchatkit2.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.yz.gomoku.R;
import com.yz.gomoku.widget.GoBangBoard;

public class NetGameFragment2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its marker that the bindings
   * are already cleared.
   */
  public NetGameFragment2 target;

  /**
   * Must run on the UI thread with the fragment's root view as source. The quoted field string is
   * used only in the error message when a lookup fails.
   */
  @UiThread
  public NetGameFragment2_ViewBinding(NetGameFragment2 target, View source) {
    this.target = target;

    // This is the only lookup without a class argument, so any view class is accepted for
    // viewStatus.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    // findRequiredViewAsType both finds the view and checks its class, so the layout must declare
    // GoBangBoard at this id.
    target.mBoard = Utils.findRequiredViewAsType(source, R.id.go_bang_board, "field 'mBoard'", GoBangBoard.class);
    target.mMoveBack = Utils.findRequiredViewAsType(source, R.id.iv_move_back, "field 'mMoveBack'", ImageView.class);
    target.ivRenShu = Utils.findRequiredViewAsType(source, R.id.iv_ren_shu, "field 'ivRenShu'", ImageView.class);
    target.rivAvatarLeft = Utils.findRequiredViewAsType(source, R.id.riv_avatar_left, "field 'rivAvatarLeft'", RoundedImageView.class);
    target.rivAvatarRight = Utils.findRequiredViewAsType(source, R.id.riv_avatar_right, "field 'rivAvatarRight'", RoundedImageView.class);
    // Both video slots are cast to NERtcVideoView, so the layout must use that class at these two
    // ids.
    target.llVideoLeft = Utils.findRequiredViewAsType(source, R.id.ll_video_left, "field 'llVideoLeft'", NERtcVideoView.class);
    target.llVideoRight = Utils.findRequiredViewAsType(source, R.id.ll_video_right, "field 'llVideoRight'", NERtcVideoView.class);
    target.tvNameLeft = Utils.findRequiredViewAsType(source, R.id.tv_name_left, "field 'tvNameLeft'", TextView.class);
    target.tvNameRight = Utils.findRequiredViewAsType(source, R.id.tv_name_right, "field 'tvNameRight'", TextView.class);
    target.ivLeftKuang = Utils.findRequiredViewAsType(source, R.id.iv_left_kuang, "field 'ivLeftKuang'", ImageView.class);
    target.ivRightKuang = Utils.findRequiredViewAsType(source, R.id.iv_right_kuang, "field 'ivRightKuang'", ImageView.class);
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

  @Override
  @CallSuper
  public void unbind() {
    NetGameFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later unbind call fails the
    // check above.
    this.target = null;

    // Each of the 23 fields set in the constructor is cleared here. A field added to the
    // constructor needs a matching line in this list, or the fragment keeps a reference to the old
    // view.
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
