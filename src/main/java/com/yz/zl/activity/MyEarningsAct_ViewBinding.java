/*
 * Fills MyEarningsAct's view fields from views found by id in a source view, and routes taps on
 * the withdraw button to onViewClicked; unbind undoes both. The one-argument constructor takes the
 * activity window's decor view as the source. Each lookup goes through ButterKnife's required-view
 * helpers, which throw when the id is missing. withdrawView keeps the button so unbind can detach
 * its listener later.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;
import com.yz.live.basiclib.widget.CompatViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyEarningsAct_ViewBinding implements Unbinder {
  private MyEarningsAct target;

  /**
   * Held only so unbind can remove the click listener set in the constructor.
   */
  private View withdrawView;

  @UiThread
  public MyEarningsAct_ViewBinding(MyEarningsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEarningsAct_ViewBinding(final MyEarningsAct target, View source) {
    this.target = target;

    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.tvCashAvailableNum = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_cash_available_num, "field 'tvCashAvailableNum'", TextView.class);
    target.tvHistoryEarningsNum = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_history_earnings_num, "field 'tvHistoryEarningsNum'", TextView.class);
    target.tvCashEarningsNum = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_cash_earnings_num, "field 'tvCashEarningsNum'", TextView.class);
    target.tvDeductionEarningsNum = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_deduction_earnings_num, "field 'tvDeductionEarningsNum'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tab_layout, "field 'tabLayout'", MagicIndicator.class);
    target.vpDetail = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.vp_detail, "field 'vpDetail'", CompatViewPager.class);
    View view;
    // The description string names the target method for the error message when the view is
    // missing.
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_withdraw, "method 'onViewClicked'");
    withdrawView = view;
    // ButterKnife's debouncing listener filters repeated taps before onViewClicked runs, and
    // onViewClicked also applies its own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEarningsAct target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.tvCashAvailableNum = null;
    target.tvHistoryEarningsNum = null;
    target.tvCashEarningsNum = null;
    target.tvDeductionEarningsNum = null;
    target.tabLayout = null;
    target.vpDetail = null;

    // Clearing the listener drops the anonymous class, which holds a reference to the activity.
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
