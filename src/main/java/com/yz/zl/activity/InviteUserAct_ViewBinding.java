/*
 * Binds an InviteUserAct's status view, indicator and pager, and routes back-button clicks to
 * btnClick. The back view is kept in a field so that unbind can detach its listener. unbind then
 * nulls the bound fields, and a second call throws.
 */
package com.yz.zl.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InviteUserAct_ViewBinding implements Unbinder {
  public InviteUserAct target;

  public View backView;

  @UiThread
  public InviteUserAct_ViewBinding(InviteUserAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteUserAct_ViewBinding(final InviteUserAct target, View source) {
    this.target = target;

    View view;
    // view_status is resolved through com.altaro.dsvre.R, while the other three ids use
    // com.yz.zl.R, matching the activity's annotations.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.indicator = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.vpData = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.vp_data, "field 'vpData'", ViewPager.class);
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_back, "method 'btnClick'");
    backView = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely, so a
    // double tap runs btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteUserAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.indicator = null;
    target.vpData = null;

    // Detaching the listener stops its inner class from keeping the activity reachable after
    // unbind.
    backView.setOnClickListener(null);
    backView = null;
  }
}
