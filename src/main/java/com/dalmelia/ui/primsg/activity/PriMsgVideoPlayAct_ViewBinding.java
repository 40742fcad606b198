/*
 * Binds the video activity's four views by id from a root view, defaulting to the window's decor
 * view, and wires the back button to btnClick through a debouncing listener. The back view is kept
 * in its own field so unbind can remove that listener after nulling the activity's fields. A
 * second unbind call finds target null and throws IllegalStateException.
 */
package com.dalmelia.ui.primsg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.imuikit.R;

public class PriMsgVideoPlayAct_ViewBinding implements Unbinder {
  public PriMsgVideoPlayAct target;

  public View ivBackView;

  @UiThread
  public PriMsgVideoPlayAct_ViewBinding(PriMsgVideoPlayAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriMsgVideoPlayAct_ViewBinding(final PriMsgVideoPlayAct target, View source) {
    this.target = target;

    View view;
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.viewClick = Utils.findRequiredView(source, R.id.view_click, "field 'viewClick'");
    // The back view is looked up as a plain View first so it can both be cast into the field and
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'btnClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClick(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PriMsgVideoPlayAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.videoView = null;
    target.viewClick = null;
    target.ivBack = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
