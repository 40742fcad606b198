/*
 * Connects ProductDetailAct's annotated fields to views found under a given root and routes clicks
 * on the buy and back views to btnClick through debouncing listeners. unbind reverses this by
 * clearing the activity's view fields and both listeners, and a second call throws because target
 * is already null.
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

public class ProductDetailAct_ViewBinding implements Unbinder {
  public ProductDetailAct target;

  /**
   * Kept, like ivBackView, so unbind can remove the click listener set here.
   */
  public View tvBuyView;

  public View ivBackView;

  @UiThread
  public ProductDetailAct_ViewBinding(ProductDetailAct target) {
    // Uses the window's decor view as the root, so lookups cover the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailAct_ViewBinding(final ProductDetailAct target, View source) {
    this.target = target;

    View view;
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.ivPic = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The buy view is looked up once and used both for the tvBuy field and for its click listener.
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_buy, "field 'tvBuy' and method 'btnClick'");
    target.tvBuy = Utils.castView(view, com.yz.zl.R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, on top of the
    // fast-tap check in btnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClick(clicked);
      }
    });
    target.tvDes = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_back, "method 'btnClick'");
    ivBackView = view;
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
    ProductDetailAct target = this.target;
    // A second call throws here instead of clearing fields and listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.ivPic = null;
    target.tvPrice = null;
    target.tvTitle = null;
    target.tvBuy = null;
    target.tvDes = null;

    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
