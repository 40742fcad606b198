/*
 * ButterKnife view binding for BannerWebViewActivity. It looks up the status spacer and the
 * DWebView by id, failing if either is missing or has the wrong type, and unbind nulls both
 * fields. A second unbind throws because target is already cleared.
 */
package com.yz.live.basicres.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

import wendu.dsbridge.DWebView;

public class BannerWebViewActivity_ViewBinding implements Unbinder {
  private BannerWebViewActivity target;

  @UiThread
  public BannerWebViewActivity_ViewBinding(BannerWebViewActivity target) {
    // Binds against the activity's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannerWebViewActivity_ViewBinding(BannerWebViewActivity target, View source) {
    this.target = target;

    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.bannerWeb = Utils.findRequiredViewAsType(source, R.id.banner_web, "field 'bannerWeb'", DWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.bannerWeb = null;
  }
}
