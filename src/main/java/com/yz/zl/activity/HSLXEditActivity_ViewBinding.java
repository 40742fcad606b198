/*
 * Connects HSLXEditActivity to its layout. Fifteen views are looked up and stored in the
 * activity's fields. Four views, riv_pic, tv_re_record, tv_save and cl_audio, get debouncing
 * listeners that pass the clicked view to btnClick. unbind clears every field and listener and can
 * run only once.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Keeps the target and the four clickable views, so unbind can reach them after the constructor
 * returns.
 */
public class HSLXEditActivity_ViewBinding implements Unbinder {
  public HSLXEditActivity target;

  public View viewRivPic;

  public View viewTvReRecord;

  public View viewTvSave;

  public View viewClAudio;

  @UiThread
  public HSLXEditActivity_ViewBinding(HSLXEditActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up in the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HSLXEditActivity_ViewBinding(final HSLXEditActivity target, View source) {
    this.target = target;

    View view;
    // viewStatus is resolved through a different R class from the rest. Each lookup throws if the
    // id is missing or the view has another type.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.etTime = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.et_time, "field 'etTime'", EditText.class);
    target.tagFlowLayout =
        Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tag_flow_layout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.etMsg = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.et_msg, "field 'etMsg'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_num, "field 'tvNum'", TextView.class);
    target.groupMsg = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.group_msg, "field 'groupMsg'", Group.class);
    // riv_pic is both a field and a click target; the raw view is also kept in viewRivPic for
    // unbind.
    view = Utils.findRequiredView(source, com.yz.zl.R.id.riv_pic, "field 'rivPic' and method 'btnClick'");
    target.rivPic = Utils.castView(view, com.yz.zl.R.id.riv_pic, "field 'rivPic'", RoundedImageView.class);
    viewRivPic = view;
    // The debouncing listener ignores rapid repeat taps before forwarding to btnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    target.ivAnim = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.iv_anim, "field 'ivAnim'", ImageView.class);
    target.tvAudioTime = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_audio_time, "field 'tvAudioTime'", TextView.class);
    // tv_re_record follows the same pattern: it is stored as a field and also gets a click
    // listener.
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_re_record, "field 'tvReRecord' and method 'btnClick'");
    target.tvReRecord = Utils.castView(view, com.yz.zl.R.id.tv_re_record, "field 'tvReRecord'", TextView.class);
    viewTvReRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    // The Group and ConstraintLayout fields are only stored; they get no listener here.
    target.groupAudioReRecord = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.group_audio_re_record, "field 'groupAudioReRecord'", Group.class);
    target.timerTipContainer =
        Utils.findRequiredViewAsType(source, com.yz.zl.R.id.timer_tip_container, "field 'timerTipContainer'", ConstraintLayout.class);
    target.ivAddAudio = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.iv_add_audio, "field 'ivAddAudio'", ImageView.class);
    // timer is a Chronometer; binding only stores it.
    target.timer = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.timer, "field 'timer'", Chronometer.class);
    target.groupTimerTip = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.group_timer_tip, "field 'groupTimerTip'", Group.class);
    // tv_save and cl_audio have no field. Only their views are kept, so their listeners can be
    // removed later.
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_save, "method 'btnClick'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.cl_audio, "method 'btnClick'");
    viewClAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each listener passes its own view v, so btnClick receives the view that was clicked.
        target.btnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HSLXEditActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fifteen fields in the order they were bound; activity code that reads them after
    // unbind sees null.
    target.viewStatus = null;
    target.etTime = null;
    target.tagFlowLayout = null;
    target.etMsg = null;
    target.tvNum = null;
    target.groupMsg = null;
    target.rivPic = null;
    target.ivAnim = null;
    target.tvAudioTime = null;
    target.tvReRecord = null;
    target.groupAudioReRecord = null;
    target.timerTipContainer = null;
    target.ivAddAudio = null;
    target.timer = null;
    target.groupTimerTip = null;

    // Removing each listener drops that listener's reference to the target activity.
    viewRivPic.setOnClickListener(null);
    viewRivPic = null;
    viewTvReRecord.setOnClickListener(null);
    viewTvReRecord = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewClAudio.setOnClickListener(null);
    viewClAudio = null;
  }
}
