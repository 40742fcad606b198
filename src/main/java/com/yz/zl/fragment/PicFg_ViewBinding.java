/*
 * Fills PicFg.iv_pic from the inflated layout and throws if iv_pic is missing or is not a
 * PhotoView. unbind clears the field, and calling it a second time throws because target is
 * already null.
 */
package com.yz.zl.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.yz.zl.R;

public class PicFg_ViewBinding implements Unbinder {
  public PicFg target;

  @UiThread
  public PicFg_ViewBinding(PicFg target, View source) {
    this.target = target;

    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
  }
}
