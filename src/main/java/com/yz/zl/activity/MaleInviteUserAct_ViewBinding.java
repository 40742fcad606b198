/*
 * Connects MaleInviteUserAct to its layout: it looks up the status bar view, hint image and rule
 * text for the activity's fields, and gives each of the four share buttons a click listener that
 * calls btnClick. The button views are kept so unbind can remove those listeners and drop every
 * reference it set.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

public class MaleInviteUserAct_ViewBinding implements Unbinder {
  public MaleInviteUserAct target;

  /**
   * The four button fields are kept only so unbind can clear their listeners.
   */
  public View shareWxView;

  public View shareWxCircleView;

  public View shareQqView;

  public View shareQzoneView;

  @UiThread
  public MaleInviteUserAct_ViewBinding(MaleInviteUserAct target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaleInviteUserAct_ViewBinding(final MaleInviteUserAct target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing from the layout, so a layout without any of
    // these views fails at bind time.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.ivHint = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.iv_hint, "field 'ivHint'", ImageView.class);
    target.tvRuleContent = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_rule_content, "field 'tvRuleContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_share_wx, "method 'btnClick'");
    shareWxView = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach btnClick, which
    // also applies its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_share_wx_circle, "method 'btnClick'");
    shareWxCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_share_qq, "method 'btnClick'");
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_share_qzone, "method 'btnClick'");
    shareQzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaleInviteUserAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.ivHint = null;
    target.tvRuleContent = null;

    // Removes each listener before dropping the view so the views no longer hold the activity
    // through it.
    shareWxView.setOnClickListener(null);
    shareWxView = null;
    shareWxCircleView.setOnClickListener(null);
    shareWxCircleView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareQzoneView.setOnClickListener(null);
    shareQzoneView = null;
  }
}
