/*
 * Binds MyOrderDetailAct's ten @BindView fields, the status-bar view plus the order's text fields,
 * image and express Group, under a root view. unbind clears them again.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyOrderDetailAct_ViewBinding implements Unbinder {
  public MyOrderDetailAct target;

  @UiThread
  public MyOrderDetailAct_ViewBinding(MyOrderDetailAct target) {
    // Uses the window's decor view as the lookup root, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailAct_ViewBinding(MyOrderDetailAct target, View source) {
    this.target = target;

    // viewStatus takes its id from com.altaro.dsvre.R while the rest use com.yz.zl.R. Each id must
    // exist in the inflated layout, or the lookup throws.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    // Each typed lookup throws if the view is missing or is not of the given class. The quoted
    // field name goes into the error message.
    target.tvName = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rivPic = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.riv_pic, "field 'rivPic'", RoundedImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvExpressNum = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_express_num, "field 'tvExpressNum'", TextView.class);
    // The Group is bound like any view and lets the activity toggle the express rows as one.
    target.groupExpress = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.group_express, "field 'groupExpress'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderDetailAct target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call hits the guard above even if
    // clearing the fields fails.
    this.target = null;

    // Releasing the view references lets the activity's views be collected once unbound.
    target.viewStatus = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.rivPic = null;
    target.tvProductName = null;
    target.tvPrice = null;
    target.tvOrderNum = null;
    target.tvExpressNum = null;
    target.groupExpress = null;
  }
}
