/*
 * Binds the audio drift bottle fragment's layout views into the fragment's fields and routes taps
 * on the play view to the fragment's btnClick method. The constructor finds each required view by
 * id under the source view, assigns it to the target, and keeps the play view in viewIvPlay.
 * unbind later nulls those fields and removes the click listener, and it may run only once per
 * binding.
 */
package com.yz.zl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.yz.zl.R;

public class AudioDriftBottleFragment_ViewBinding implements Unbinder {
  public AudioDriftBottleFragment target;

  public View viewIvPlay;

  @UiThread
  public AudioDriftBottleFragment_ViewBinding(final AudioDriftBottleFragment target,
      View source) {
    this.target = target;

    View view;
    target.ivPressed = Utils.findRequiredViewAsType(source, R.id.iv_pressed, "field 'ivPressed'", SVGAImageView.class);
    target.ivAudioRecord = Utils.findRequiredViewAsType(source, R.id.iv_audio_record, "field 'ivAudioRecord'", ImageView.class);
    // iv_play is fetched as a plain View first because the same view serves as both a field and a
    // click source, so the error text names both bindings.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'btnClick'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    viewIvPlay = view;
    // The debouncing listener ignores repeated taps that arrive before ButterKnife re-enables
    // clicks, so a quick double tap calls btnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    target.audioPlayingAnimation = Utils.findRequiredViewAsType(source, R.id.audio_playing_animation, "field 'audioPlayingAnimation'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.groupPlay = Utils.findRequiredViewAsType(source, R.id.group_play, "field 'groupPlay'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioDriftBottleFragment target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call throws here instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPressed = null;
    target.ivAudioRecord = null;
    target.ivPlay = null;
    target.audioPlayingAnimation = null;
    target.tvTime = null;
    target.groupPlay = null;

    // The anonymous listener captures the fragment, so it is removed here to stop the detached
    // view from keeping the fragment reachable.
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
  }
}
