/*
 * Binds the status bar view and the DWebView of CommonImmersiveWebAct from its layout, and clears
 * both fields on unbind.
 */
package com.yz.zl.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

import wendu.dsbridge.DWebView;

public class CommonImmersiveWebAct_ViewBinding implements Unbinder {
  public CommonImmersiveWebAct target;

  @UiThread
  public CommonImmersiveWebAct_ViewBinding(CommonImmersiveWebAct target) {
    // Uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonImmersiveWebAct_ViewBinding(CommonImmersiveWebAct target, View source) {
    this.target = target;

    // The view_status id comes from com.altaro.dsvre.R and d_webView from com.yz.zl.R, so each id
    // must exist in its own R class.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.web = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.d_webView, "field 'web'", DWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonImmersiveWebAct target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.web = null;
  }
}
