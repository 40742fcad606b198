/*
 * Binds P2PMsgFg to its layout. Three views become plain fields, and three image views are both
 * stored on the fragment and given debounced click listeners that call target.onClick. The raw
 * click views are also kept in this binding, so unbind can detach their listeners after clearing
 * the fragment's fields. Construct once on the UI thread after inflation; unbind may run only
 * once.
 */
package com.yz.zl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.zl.R;

public class P2PMsgFg_ViewBinding implements Unbinder {
  public P2PMsgFg target;

  public View ivGiftView;

  public View ivGameGomokuView;

  public View ivQuickReplyView;

  @UiThread
  public P2PMsgFg_ViewBinding(final P2PMsgFg target, View source) {
    this.target = target;

    View view;
    target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rvMsg'", RecyclerView.class);
    target.llMsgBottom = Utils.findRequiredViewAsType(source, R.id.ll_msg_bottom, "field 'llMsgBottom'", LinearLayout.class);
    // layoutPlayAudio is filled from the cl_recorder_anim id, so renaming either side has to keep
    // this pairing.
    target.layoutPlayAudio = Utils.findRequiredViewAsType(source, R.id.cl_recorder_anim, "field 'layoutPlayAudio'", ConstraintLayout.class);
    // One lookup serves both the field and the listener; castView then throws if the view under
    // iv_gift is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onClick'");
    target.ivGift = Utils.castView(view, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    ivGiftView = view;
    // All three images call the same onClick, which has to branch on the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quick_reply, "field 'ivQuickReply' and method 'onClick'");
    target.ivQuickReply = Utils.castView(view, R.id.iv_quick_reply, "field 'ivQuickReply'", ImageView.class);
    ivQuickReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game_gomoku, "field 'ivGameGomoku' and method 'onClick'");
    target.ivGameGomoku = Utils.castView(view, R.id.iv_game_gomoku, "field 'ivGameGomoku'", ImageView.class);
    ivGameGomokuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    P2PMsgFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMsg = null;
    target.llMsgBottom = null;
    target.layoutPlayAudio = null;
    target.ivGift = null;
    target.ivQuickReply = null;
    target.ivGameGomoku = null;

    // Detaching the listeners drops their captured reference to the fragment.
    ivGiftView.setOnClickListener(null);
    ivGiftView = null;
    ivQuickReplyView.setOnClickListener(null);
    ivQuickReplyView = null;
    ivGameGomokuView.setOnClickListener(null);
    ivGameGomokuView = null;
  }
}
