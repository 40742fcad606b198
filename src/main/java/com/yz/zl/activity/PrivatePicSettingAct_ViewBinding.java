/*
 * Binds the activity's views and sends taps on five of them to onViewClicked through debouncing
 * listeners. It keeps a reference to each clickable view so that unbind can detach its listener.
 * The one-argument constructor searches the window's decor view. unbind nulls the activity's
 * fields and the kept references, and it may run only once.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

public class PrivatePicSettingAct_ViewBinding implements Unbinder {
  public PrivatePicSettingAct target;

  public View sendClickView;
  public View chargeClickView;
  public View freeClickView;
  public View picClickView;
  public View backClickView;

  @UiThread
  public PrivatePicSettingAct_ViewBinding(PrivatePicSettingAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivatePicSettingAct_ViewBinding(final PrivatePicSettingAct target, View source) {
    this.target = target;

    // One local is reused for each clickable view: the view is found, cast into its field where it
    // has one, saved, and given a listener.
    View view;
    target.statusView = Utils.findRequiredView(source, R.id.view_status, "field 'statusView'");
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, and names field tvSend in the message.
    target.tvSend = Utils.castView(view, com.yz.zl.R.id.tv_send, "field 'tvSend'", TextView.class);
    sendClickView = view;
    // The debouncing listener collapses quick repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_charge, "field 'tvCharge' and method 'onViewClicked'");
    target.tvCharge = Utils.castView(view, com.yz.zl.R.id.tv_charge, "field 'tvCharge'", TextView.class);
    chargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_free, "field 'tvFree' and method 'onViewClicked'");
    target.tvFree = Utils.castView(view, com.yz.zl.R.id.tv_free, "field 'tvFree'", TextView.class);
    freeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three views have no click handler, so each is found and cast in one step.
    target.tvPriceTitle = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_price_title, "field 'tvPriceTitle'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.et_price, "field 'etPrice'", EditText.class);
    target.groupPrice = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.group_price, "field 'groupPrice'", Group.class);
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, com.yz.zl.R.id.iv_pic, "field 'ivPic'", ImageView.class);
    picClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // iv_back has no field and is looked up only to attach the handler; its id must still be in
    // the layout, or construction throws.
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivatePicSettingAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw above.
    this.target = null;

    target.statusView = null;
    target.tvSend = null;
    target.tvCharge = null;
    target.tvFree = null;
    target.tvPriceTitle = null;
    target.etPrice = null;
    target.groupPrice = null;
    target.ivPic = null;

    // The anonymous listeners capture target, so detaching them stops the views from holding the
    // activity after unbinding.
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    chargeClickView.setOnClickListener(null);
    chargeClickView = null;
    freeClickView.setOnClickListener(null);
    freeClickView = null;
    picClickView.setOnClickListener(null);
    picClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
