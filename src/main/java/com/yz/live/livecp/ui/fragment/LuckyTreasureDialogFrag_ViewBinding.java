/*
 * Binds the close image and web view of LuckyTreasureDialogFrag: the constructor finds both by id
 * in the source view and assigns them to the target's fields, and unbind clears them.
 */
package com.yz.live.livecp.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

import wendu.dsbridge.DWebView;

public class LuckyTreasureDialogFrag_ViewBinding implements Unbinder {
  public LuckyTreasureDialogFrag target;

  @UiThread
  public LuckyTreasureDialogFrag_ViewBinding(LuckyTreasureDialogFrag target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, and the quoted field name goes
    // into that error message.
    target.closeImg = Utils.findRequiredViewAsType(source, R.id.close_img, "field 'closeImg'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", DWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyTreasureDialogFrag target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImg = null;
    target.webView = null;
  }
}
