/*
 * Binds MainAct's view pager, tab indicator and drawer layout to its fields on creation and clears
 * them in unbind, following ButterKnife's Unbinder contract.
 */
package com.yz.zl;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.live.basiclib.widget.CompatViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainAct_ViewBinding implements Unbinder {
  public MainAct target;

  @UiThread
  public MainAct_ViewBinding(MainAct target) {
    // Uses the window's decor view as the lookup root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainAct_ViewBinding(MainAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.main_vp = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'main_vp'", CompatViewPager.class);
    target.main_magic_indicator = Utils.findRequiredViewAsType(source, R.id.main_magic_indicator, "field 'main_magic_indicator'", MagicIndicator.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_mine, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAct target = this.target;
    // A second unbind throws. The target is nulled before its fields so the binding drops its
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_vp = null;
    target.main_magic_indicator = null;
    target.drawerLayout = null;
  }
}
