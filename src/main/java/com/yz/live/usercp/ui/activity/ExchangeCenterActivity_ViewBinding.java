/*
 * Looks up the web view by id, either under the window's decor view or under a given root, and
 * stores it in the activity's web field. unbind clears that field and throws if the bindings were
 * already cleared.
 */
package com.yz.live.usercp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

import wendu.dsbridge.DWebView;

public class ExchangeCenterActivity_ViewBinding implements Unbinder {
  public ExchangeCenterActivity target;

  @UiThread
  public ExchangeCenterActivity_ViewBinding(ExchangeCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeCenterActivity_ViewBinding(ExchangeCenterActivity target, View source) {
    this.target = target;

    // Fails if R.id.web is missing or is not a DWebView.
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", DWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
  }
}
