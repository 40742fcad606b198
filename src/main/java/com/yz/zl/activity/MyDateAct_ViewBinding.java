/*
 * Binds MyDateAct's status-bar spacer, tab indicator and pager from the layout, with no listeners.
 * unbind drops the activity reference, throws if called a second time, and nulls the three fields.
 */
package com.yz.zl.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyDateAct_ViewBinding implements Unbinder {
  public MyDateAct target;

  @UiThread
  public MyDateAct_ViewBinding(MyDateAct target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDateAct_ViewBinding(MyDateAct target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent under source.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.indicator = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.vpDate = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.vp_date, "field 'vpDate'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDateAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.indicator = null;
    target.vpDate = null;
  }
}
