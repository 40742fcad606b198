/*
 * Looks up the dialog's back button, reset button and container in its root view and assigns them
 * to the dialog's fields; unbind clears them again.
 */
package com.netease.nim.avchatkit.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.avchatkit.R;

public class BeautySettingDialogFragment_ViewBinding implements Unbinder {
  public BeautySettingDialogFragment target;

  @UiThread
  public BeautySettingDialogFragment_ViewBinding(BeautySettingDialogFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, so the
    // layout must hold all three views.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivReset = Utils.findRequiredViewAsType(source, R.id.iv_reset, "field 'ivReset'", ImageView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautySettingDialogFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivReset = null;
    target.flContainer = null;
  }
}
