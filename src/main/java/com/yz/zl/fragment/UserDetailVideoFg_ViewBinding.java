/*
 * Butter Knife style binder that, given the fragment and its root view, looks up required child
 * views by id, stores most of them in the fragment's fields, and sends clicks on seven of them to
 * the fragment's single btnClick handler. Every clickable view is also kept in a field of this
 * binder, so unbind can later detach its listener. The back, siliao, audio and video views are
 * kept only here, because the fragment has no field for them. unbind clears the fragment's view
 * fields and removes every listener, and it may run only once.
 */
package com.yz.zl.fragment;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.zl.R;
import com.yz.zl.widget.OnlineStatusView;

public class UserDetailVideoFg_ViewBinding implements Unbinder {
  public UserDetailVideoFg target;


  /**
   * These references exist so unbind can call setOnClickListener(null) on the same views the
   * constructor wired.
   */
  public View moreView;
  public View avatarView;


  /**
   * Typed as plain View and separate from target.textureView, which is cast to TextureView; both
   * point at the same view.
   */
  public View textureView;
  public View backView;
  public View siliaoView;
  public View audioView;
  public View videoView;

  @UiThread
  public UserDetailVideoFg_ViewBinding(final UserDetailVideoFg target, View source) {
    this.target = target;

    // findRequiredView fails straight away, using the description string, when the id is absent,
    // so each binder field is non-null once the constructor returns.
    target.viewStatus = Utils.findRequiredView(source, R.id.views_status, "field 'viewStatus'");
    View view;
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'btnClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    moreView = view;
    // The debouncing listener ignores a click that arrives before its re-enable post has run, so a
    // quick double tap calls btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar' and method 'btnClick'");
    target.rivAvatar = Utils.castView(view, R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.onlineView = Utils.findRequiredViewAsType(source, R.id.online_view, "field 'onlineView'", OnlineStatusView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    // The texture view is clickable as well, so taps on the video surface reach btnClick and
    // btnClick can tell views apart by their ids.
    view = Utils.findRequiredView(source, R.id.texture_view, "field 'textureView' and method 'btnClick'");
    target.textureView = Utils.castView(view, R.id.texture_view, "field 'textureView'", TextureView.class);
    textureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });

    target.ivPause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'ivPause'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);

    // This view and the three after it are wired for clicks only, so only the binder holds a
    // reference to them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'btnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_siliao, "method 'btnClick'");
    siliaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_audio, "method 'btnClick'");
    audioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_video, "method 'btnClick'");
    videoView = view;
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
    UserDetailVideoFg target = this.target;
    // A second unbind call, or a call after a failed clear, throws here instead of dereferencing
    // null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.ivMore = null;
    target.rivAvatar = null;
    target.tvNickname = null;
    target.onlineView = null;
    target.ivSex = null;
    target.tvAge = null;
    target.textureView = null;
    target.ivPause = null;
    target.ivCover = null;

    // No null checks are needed here, because the constructor either set all seven fields or
    // threw.
    moreView.setOnClickListener(null);
    moreView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    textureView.setOnClickListener(null);
    textureView = null;
    backView.setOnClickListener(null);
    backView = null;
    siliaoView.setOnClickListener(null);
    siliaoView = null;
    audioView.setOnClickListener(null);
    audioView = null;
    videoView.setOnClickListener(null);
    videoView = null;
  }
}
