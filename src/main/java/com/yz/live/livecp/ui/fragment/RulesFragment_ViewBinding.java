/*
 * Looks up RulesFragment's back view and DWebView in the layout and sends back-view clicks through
 * ButterKnife's debouncing listener to onViewClicked. unbind clears both fields and the click
 * listener, and it throws if it is called a second time.
 */
package com.yz.live.livecp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

import wendu.dsbridge.DWebView;

public class RulesFragment_ViewBinding implements Unbinder {
  public RulesFragment target;

  public View backView;

  @UiThread
  public RulesFragment_ViewBinding(final RulesFragment target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.av_back, "field 'back' and method 'onViewClicked'");
    target.back = view;
    // The back view is also kept here so that unbind can still remove its click listener after the
    // fragment's field is cleared.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", DWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RulesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.web = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
