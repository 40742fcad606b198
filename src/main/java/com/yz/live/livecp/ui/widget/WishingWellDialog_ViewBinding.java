/*
 * Finds nine views by id inside a source view and stores each one in a field of the given
 * WishingWellDialog. unbind later sets those fields back to null. The constructor has to run
 * before the dialog reads any of these fields. After one unbind call the binding counts as
 * cleared, and a second call throws.
 */
package com.yz.live.livecp.ui.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.yz.live.basiclib.widget.CompatViewPager;
import com.yz.live.yequ.R;

/**
 * WishingWellDialog_ViewBinding
 * 许愿池
 */
public class WishingWellDialog_ViewBinding implements Unbinder {
    /**
     * Holds the dialog whose fields this binding fills; set to null by unbind, which marks the
     * bindings as cleared.
     */
    public WishingWellDialog target;

    /**
     * Each lookup must find a view with the given id, of the given type, under source; otherwise
     * it fails with an exception that names the quoted field.
     */
    @UiThread
    public WishingWellDialog_ViewBinding(WishingWellDialog target, View source) {
        this.target = target;

        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_wishing_well, "field 'mViewPager'", CompatViewPager.class);
        target.mFlJoinContainer = Utils.findRequiredViewAsType(source, R.id.fl_join_container, "field 'mFlJoinContainer'", FrameLayout.class);
        target.mFlRuleContainer = Utils.findRequiredViewAsType(source, R.id.fl_rule_container, "field 'mFlRuleContainer'", FrameLayout.class);

        target.svgaWinner = Utils.findRequiredViewAsType(source, R.id.svga_winner, "field 'svgaWinner'", SVGAImageView.class);
        target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
        target.rlLotteryContainer = Utils.findRequiredViewAsType(source, R.id.rl_lottery_container, "field 'rlLotteryContainer'", RelativeLayout.class);

        // The two container fields are bound last, after the tab, pager, join, rule and lottery
        // views.
        target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
        target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WishingWellDialog target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the dialog's fields, so any later call to unbind reaches the
        // check above.
        this.target = null;

        target.mSlidingTabLayout = null;
        target.mViewPager = null;
        target.mFlJoinContainer = null;
        target.mFlRuleContainer = null;

        target.svgaWinner = null;
        target.tvSkip = null;
        target.rlLotteryContainer = null;
        target.clContent = null;
        target.flRoot = null;
    }
}
