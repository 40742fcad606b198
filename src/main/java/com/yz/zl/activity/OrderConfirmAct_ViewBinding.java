/*
 * Binds OrderConfirmAct's views by resource id: it fills the target's view fields and attaches
 * debounced click listeners that forward to btnClick. It keeps its own references to the five
 * clickable views so that unbind can detach their listeners. unbind clears the target's fields and
 * those references, and a second call throws.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hostapp.main.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderConfirmAct_ViewBinding implements Unbinder {
  public OrderConfirmAct target;

  public View viewTvName;

  public View viewTvPhone;

  public View viewTvAddress;

  public View viewTvPay;

  public View viewTvNoAddress;

  @UiThread
  public OrderConfirmAct_ViewBinding(OrderConfirmAct target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmAct_ViewBinding(final OrderConfirmAct target, View source) {
    this.target = target;

    View view;
    // This view id is taken from the host module's R class, while the other ids are qualified with
    // com.yz.zl.R.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.groupNoAddress = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.group_no_address, "field 'groupNoAddress'", Group.class);
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_name, "field 'tvName' and method 'btnClick'");
    target.tvName = Utils.castView(view, com.yz.zl.R.id.tv_name, "field 'tvName'", TextView.class);
    // Stored so unbind can clear this view's listener after the target's field is nulled.
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_phone, "field 'tvPhone' and method 'btnClick'");
    target.tvPhone = Utils.castView(view, com.yz.zl.R.id.tv_phone, "field 'tvPhone'", TextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_address, "field 'tvAddress' and method 'btnClick'");
    target.tvAddress = Utils.castView(view, com.yz.zl.R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClick(clicked);
      }
    });
    target.groupAddress = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.group_address, "field 'groupAddress'", Group.class);
    target.rivPic = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.riv_pic, "field 'rivPic'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_pay, "field 'tvPay' and method 'btnClick'");
    target.tvPay = Utils.castView(view, com.yz.zl.R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClick(clicked);
      }
    });
    // This view has no field on the target; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_no_address, "method 'btnClick'");
    viewTvNoAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmAct target = this.target;
    // A second call finds target already null and fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.groupNoAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.groupAddress = null;
    target.rivPic = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvTotal = null;
    target.tvPay = null;

    // Removing the listeners stops the anonymous classes from keeping the target activity
    // reachable through the views.
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewTvNoAddress.setOnClickListener(null);
    viewTvNoAddress = null;
  }
}
