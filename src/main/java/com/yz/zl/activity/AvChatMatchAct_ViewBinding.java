/*
 * Binds AvChatMatchAct's tag cloud and tip text into its fields. It also hooks a debouncing click
 * listener on the match view that forwards to onViewClicked. The match view is held only here, so
 * that unbind can detach its listener. unbind nulls the fields and the listener, and it throws if
 * called a second time.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.moxun.tagcloudlib.view.TagCloudView;
import com.yz.zl.R;

public class AvChatMatchAct_ViewBinding implements Unbinder {
  public AvChatMatchAct target;

  public View matchView;

  @UiThread
  public AvChatMatchAct_ViewBinding(AvChatMatchAct target) {
    // Uses the activity window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvChatMatchAct_ViewBinding(final AvChatMatchAct target, View source) {
    this.target = target;

    View view;
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TagCloudView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.match, "method 'onViewClicked'");
    matchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AvChatMatchAct target = this.target;
    // Rejects a second unbind, since target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag = null;
    target.tip = null;

    matchView.setOnClickListener(null);
    matchView = null;
  }
}
