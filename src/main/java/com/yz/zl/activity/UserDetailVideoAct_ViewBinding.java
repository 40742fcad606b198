/*
 * ButterKnife binding that assigns UserDetailVideoAct's refresh layout and view pager from a
 * source view and nulls them on unbind. It resolves both ids through com.yz.zl.R.
 */
package com.yz.zl.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yz.zl.R;

public class UserDetailVideoAct_ViewBinding implements Unbinder {
  public UserDetailVideoAct target;

  @UiThread
  public UserDetailVideoAct_ViewBinding(UserDetailVideoAct target) {
    // Uses the window's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailVideoAct_ViewBinding(UserDetailVideoAct target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.vpData = Utils.findRequiredViewAsType(source, R.id.vp_data, "field 'vpData'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailVideoAct target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.vpData = null;
  }
}
