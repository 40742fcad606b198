/*
 * Butterknife view binding for TakeBottleDialog: the constructor finds each bound id in the source
 * view, casts it, and stores it in the matching dialog field. For the four clickable views it also
 * installs a listener that forwards to onViewClicked. unbind reverses all of this, and it can run
 * only once.
 */
package com.yz.zl.widget;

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

import com.makeramen.roundedimageview.RoundedImageView;
import me.grantland.widget.AutofitTextView;
import com.yz.zl.R;

public class TakeBottleDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind is detected.
   */
  public TakeBottleDialog target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  public View rivAvatarView;
  public View clAudioView;
  public View tvLeftView;
  public View tvRightView;

  @UiThread
  public TakeBottleDialog_ViewBinding(final TakeBottleDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the message names both the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar' and method 'onViewClicked'");
    target.rivAvatar = Utils.castView(view, R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
    rivAvatarView = view;
    // Butterknife's debouncing listener suppresses back-to-back clicks, on top of the dialog's own
    // isFastTap check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in a single call.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AutofitTextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_audio, "field 'clAudio' and method 'onViewClicked'");
    target.clAudio = Utils.castView(view, R.id.cl_audio, "field 'clAudio'", ConstraintLayout.class);
    clAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'ivAnim'", ImageView.class);
    target.tvAudioTime = Utils.findRequiredViewAsType(source, R.id.tv_audio_time, "field 'tvAudioTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupAudio = Utils.findRequiredViewAsType(source, R.id.group_audio, "field 'groupAudio'", Group.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.ivBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'ivBadge'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeBottleDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Setting the fields to null makes the dialog's own null checks on views skip their work after
    // unbinding.
    target.rivAvatar = null;
    target.tvName = null;
    target.tvContent = null;
    target.ivSex = null;
    target.tvInfo = null;
    target.clAudio = null;
    target.ivAnim = null;
    target.tvAudioTime = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.groupAudio = null;
    target.ivLevel = null;
    target.ivBadge = null;

    // Listeners are removed so the views no longer forward clicks to the dialog.
    rivAvatarView.setOnClickListener(null);
    rivAvatarView = null;
    clAudioView.setOnClickListener(null);
    clAudioView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
