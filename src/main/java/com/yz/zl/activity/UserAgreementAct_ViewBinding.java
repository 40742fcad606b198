package com.yz.zl.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.zl.R;

import wendu.dsbridge.DWebView;

/**
 * Binds the user agreement web view. The lookup is required, so a layout without d_webView fails at
 * bind time.
 */
public class UserAgreementAct_ViewBinding implements Unbinder {
  public UserAgreementAct target;

  @UiThread
  public UserAgreementAct_ViewBinding(UserAgreementAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAgreementAct_ViewBinding(UserAgreementAct target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.d_webView, "field 'webView'", DWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreementAct target = this.target;
    // A second unbind is rejected. The first one releases the web view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
