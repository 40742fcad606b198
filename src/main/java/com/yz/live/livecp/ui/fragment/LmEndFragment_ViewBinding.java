/*
 * Connects LmEndFragment to its layout for Butter Knife. The constructor looks up each required
 * view, stores it in the dialog's fields and routes clicks on back and the two share buttons to
 * btnClick through debouncing listeners. unbind clears those fields and removes the listeners, and
 * may be called once.
 */
package com.yz.live.livecp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.live.yequ.R;

public class LmEndFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as already cleared.
   */
  public LmEndFragment target;

  /**
   * These three views are held here so unbind can remove their listeners after the dialog's fields
   * are cleared.
   */
  public View ivBackView;

  public View ivWxView;

  public View ivWxCircleView;

  @UiThread
  public LmEndFragment_ViewBinding(final LmEndFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // layout must match these fields.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    target.tvNewFans = Utils.findRequiredViewAsType(source, R.id.tv_new_fans, "field 'tvNewFans'", TextView.class);
    target.tvGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'tvGoldNum'", TextView.class);
    target.tv_share_to = Utils.findRequiredViewAsType(source, R.id.tv_share_to, "field 'tv_share_to'", TextView.class);
    // iv_back is cast to TextView, matching the field type on LmEndFragment; a layout that used
    // another view type there would fail at this cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'btnClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", TextView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    // The debouncing listener drops a click that follows another too quickly, before the dialog's
    // own quick-click check.
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'iv_wx' and method 'btnClick'");
    target.iv_wx = Utils.castView(view, R.id.iv_wx, "field 'iv_wx'", ImageView.class);
    ivWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx_circle, "field 'iv_wx_circle' and method 'btnClick'");
    target.iv_wx_circle = Utils.castView(view, R.id.iv_wx_circle, "field 'iv_wx_circle'", ImageView.class);
    ivWxCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    // ctl_root has no click handling, so only the field is set.
    target.ctl_root = Utils.findRequiredViewAsType(source, R.id.ctl_root, "field 'ctl_root'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LmEndFragment target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvLiveTime = null;
    target.tvNewFans = null;
    target.tvGoldNum = null;
    target.tv_share_to = null;
    target.ivBack = null;
    target.iv_wx = null;
    target.iv_wx_circle = null;
    target.ctl_root = null;

    // Removing the listeners stops these views from calling back into the dialog after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivWxView.setOnClickListener(null);
    ivWxView = null;
    ivWxCircleView.setOnClickListener(null);
    ivWxCircleView = null;
  }
}
