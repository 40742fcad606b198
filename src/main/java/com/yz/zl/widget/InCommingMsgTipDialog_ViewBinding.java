/*
 * Butter Knife binding for the tip dialog. The constructor fills the dialog's three view fields
 * from the inflated layout and routes clicks on the close and look views to onViewClicked. It
 * keeps those two views so unbind can detach their listeners.
 */
package com.yz.zl.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.zl.R;

public class InCommingMsgTipDialog_ViewBinding implements Unbinder {
  public InCommingMsgTipDialog target;

  public View ivCloseView;

  public View tvLookView;

  @UiThread
  public InCommingMsgTipDialog_ViewBinding(final InCommingMsgTipDialog target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if an id is absent or the view has another type, so the
    // layout must contain all five ids.
    target.rivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'rivAvatar'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on look opens
    // the chat once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look, "method 'onViewClicked'");
    tvLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InCommingMsgTipDialog target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivAvatar = null;
    target.tvName = null;
    target.tvAge = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvLookView.setOnClickListener(null);
    tvLookView = null;
  }
}
