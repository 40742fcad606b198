/*
 * Connects LiveFinishAudienceFragment to its layout for Butter Knife. The constructor looks up
 * each required view by id, stores it in the fragment's fields and routes clicks on the three
 * buttons to btnClick through debouncing listeners. unbind reverses this, clearing the fragment's
 * view fields and removing the listeners.
 */
package com.yz.live.livecp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.live.yequ.R;

public class LiveFinishAudienceFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is how a second unbind is detected.
   */
  public LiveFinishAudienceFragment target;

  /**
   * Kept apart from the fragment's fields so unbind can still remove the listener after those
   * fields are cleared.
   */
  public View tvAttentionView;

  public View tvOtherLiveView;

  public View tvOutThreeView;

  @UiThread
  public LiveFinishAudienceFragment_ViewBinding(final LiveFinishAudienceFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, so the layout must contain every
    // view bound here.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.rivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'btnClick'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    tvAttentionView = view;
    // The debouncing listener drops a click that follows another too quickly, before it reaches
    // btnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    // These two buttons have no field on the fragment, so only the local reference is kept, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_other_live, "method 'btnClick'");
    tvOtherLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out_three, "method 'btnClick'");
    tvOutThreeView = view;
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
    LiveFinishAudienceFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.tvNickname = null;
    target.ivBg = null;
    target.rivAvatar = null;
    target.tvAttention = null;

    // Listeners are removed so the views no longer call back into the fragment.
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    tvOtherLiveView.setOnClickListener(null);
    tvOtherLiveView = null;
    tvOutThreeView.setOnClickListener(null);
    tvOutThreeView = null;
  }
}
