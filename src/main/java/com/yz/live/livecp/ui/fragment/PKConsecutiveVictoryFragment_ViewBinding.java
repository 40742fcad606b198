/*
 * Assigns PKConsecutiveVictoryFragment's tab strip and pager from the inflated layout by id,
 * failing if either view is missing or has another type; unbind clears both fields and the back
 * reference, and throws if called a second time.
 */
package com.yz.live.livecp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.yz.live.yequ.R;

public class PKConsecutiveVictoryFragment_ViewBinding implements Unbinder {
    public PKConsecutiveVictoryFragment target;

    @UiThread
    public PKConsecutiveVictoryFragment_ViewBinding(PKConsecutiveVictoryFragment target, View source) {
        this.target = target;

        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PKConsecutiveVictoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSlidingTabLayout = null;
        target.mViewPager = null;
    }
}
