/*
 * Binds the dialog's tvContent field to the tv_content view inside a given root view, and clears
 * it again on unbind.
 */
package com.yz.baselib.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.baselib.R;

/**
 * WaitAVChatInGameDialog_ViewBinding ViewBinding
 */
public class WaitAVChatInGameDialog_ViewBinding implements Unbinder {

  public WaitAVChatInGameDialog target;

  @UiThread
  public WaitAVChatInGameDialog_ViewBinding(WaitAVChatInGameDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if tv_content is missing from source or is not a TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitAVChatInGameDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the field, so a second unbind fails at the check above instead
    // of running twice.
    this.target = null;

    target.tvContent = null;
  }
}
