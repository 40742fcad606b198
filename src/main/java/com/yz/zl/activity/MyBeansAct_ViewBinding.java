/*
 * Binds MyBeansAct's status-bar spacer, tab indicator, pager and four statistic text views from
 * the layout. It sets no click listeners, so unbind only drops the activity reference and nulls
 * each field.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;
import com.yz.live.basiclib.widget.CompatViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyBeansAct_ViewBinding implements Unbinder {
  public MyBeansAct target;

  @UiThread
  public MyBeansAct_ViewBinding(MyBeansAct target) {
    // Searches the whole activity layout through the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBeansAct_ViewBinding(MyBeansAct target, View source) {
    this.target = target;

    // Every lookup is required, so the first id missing from source throws and the remaining
    // fields stay unset.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.tabLayout = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tab_layout, "field 'tabLayout'", MagicIndicator.class);
    target.vpDetail = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.vp_detail, "field 'vpDetail'", CompatViewPager.class);
    target.tvSurplusName = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_surplus_name, "field 'tvSurplusName'", TextView.class);
    target.tvSurplus = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_surplus, "field 'tvSurplus'", TextView.class);
    target.tvTotalOutNum = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_total_out_num, "field 'tvTotalOutNum'", TextView.class);
    target.tvTotalInNum = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_total_in_num, "field 'tvTotalInNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBeansAct target = this.target;
    // A second unbind throws here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.tabLayout = null;
    target.vpDetail = null;
    target.tvSurplusName = null;
    target.tvSurplus = null;
    target.tvTotalOutNum = null;
    target.tvTotalInNum = null;
  }
}
