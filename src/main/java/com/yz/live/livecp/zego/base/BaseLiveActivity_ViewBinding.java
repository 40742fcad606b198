/*
 * Binds the fl_live, ll_net_error and tv_net_tip views of a BaseLiveActivity into its public
 * fields, failing if any is missing or of the wrong type. unbind nulls those fields and throws on
 * a second call.
 */
package com.yz.live.livecp.zego.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

public class BaseLiveActivity_ViewBinding implements Unbinder {
  public BaseLiveActivity target;

  @UiThread
  public BaseLiveActivity_ViewBinding(BaseLiveActivity target) {
    // Lookups search the window's decor view, so the layout must already be set or they fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseLiveActivity_ViewBinding(BaseLiveActivity target, View source) {
    this.target = target;

    target.flLive = Utils.findRequiredViewAsType(source, R.id.fl_live, "field 'flLive'", FrameLayout.class);
    target.mLlNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'mLlNetError'", LinearLayout.class);
    target.mTvNetTip = Utils.findRequiredViewAsType(source, R.id.tv_net_tip, "field 'mTvNetTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a repeated unbind throw.
    this.target = null;

    target.flLive = null;
    target.mLlNetError = null;
    target.mTvNetTip = null;
  }
}
