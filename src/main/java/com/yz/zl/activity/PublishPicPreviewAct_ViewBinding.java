/*
 * Looks up the pager, br_view and status view for PublishPicPreviewAct within source and assigns
 * them to its fields; no listeners are attached, so unbind only clears those fields.
 */
package com.yz.zl.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.live.basiclib.widget.CompatViewPager;
import com.yz.zl.R;

public class PublishPicPreviewAct_ViewBinding implements Unbinder {
  public PublishPicPreviewAct target;

  @UiThread
  public PublishPicPreviewAct_ViewBinding(PublishPicPreviewAct target) {
    // Resolves views from the window's decor view, which requires the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishPicPreviewAct_ViewBinding(PublishPicPreviewAct target, View source) {
    this.target = target;

    target.vp_pic = Utils.findRequiredViewAsType(source, R.id.vp_pic, "field 'vp_pic'", CompatViewPager.class);
    target.br_view = Utils.findRequiredView(source, R.id.br_view, "field 'br_view'");
    target.viewStatus = Utils.findRequiredView(source, com.altaro.dsvre.R.id.view_status, "field 'viewStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishPicPreviewAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of acting twice.
    this.target = null;

    target.vp_pic = null;
    target.br_view = null;
    target.viewStatus = null;
  }
}
