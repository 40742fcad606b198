/*
 * Binds the preview activity's three views by id from a root view, defaulting to the window's
 * decor view, and unbind sets them back to null. unbind may run only once: a second call finds
 * target null and throws IllegalStateException.
 */
package com.dalmelia.ui.primsg.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.imuikit.R;

public class PriMsgPreviewPicAct_ViewBinding implements Unbinder {
  public PriMsgPreviewPicAct target;

  @UiThread
  public PriMsgPreviewPicAct_ViewBinding(PriMsgPreviewPicAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriMsgPreviewPicAct_ViewBinding(PriMsgPreviewPicAct target, View source) {
    this.target = target;

    // The required lookups throw an exception naming the field when the id is absent from the
    // layout.
    target.iv_preview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'iv_preview'", ImageView.class);
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PriMsgPreviewPicAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_preview = null;
    target.viewStatus = null;
    target.iv_back = null;
  }
}
