/*
 * ButterKnife binding for TranslucentWebViewActivity. It finds the loading image, the overlay view
 * and the DWebView by id, failing at once when one is missing or has the wrong type, and unbind
 * nulls all three fields. A second unbind throws because target is already cleared.
 */
package com.yz.live.basicres.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

import wendu.dsbridge.DWebView;

public class TranslucentWebViewActivity_ViewBinding implements Unbinder {
  private TranslucentWebViewActivity target;

  @UiThread
  public TranslucentWebViewActivity_ViewBinding(TranslucentWebViewActivity target) {
    // The decor view is the search root, so the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranslucentWebViewActivity_ViewBinding(TranslucentWebViewActivity target, View source) {
    this.target = target;

    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.vFg = Utils.findRequiredView(source, R.id.fg, "field 'vFg'");
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", DWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslucentWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoading = null;
    target.vFg = null;
    target.web = null;
  }
}
