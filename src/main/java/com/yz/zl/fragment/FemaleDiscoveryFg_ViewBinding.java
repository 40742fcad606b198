/*
 * Connects FemaleDiscoveryFg's annotated fields to views in its inflated layout, and routes clicks
 * on the two publish buttons to its onClick method. The constructor looks up each view by id and
 * stores it in the fragment. unbind later clears those fields and removes the listeners, and it
 * may run only once.
 */
package com.yz.zl.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;
import com.yz.live.basiclib.widget.CompatViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FemaleDiscoveryFg_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the bindings as already cleared.
     */
    public FemaleDiscoveryFg target;

    /**
     * Kept so that unbind can detach the click listener from the same view it was set on.
     */
    public View viewPublishDate;

    public View viewPublishDynamic;

    @UiThread
    public FemaleDiscoveryFg_ViewBinding(final FemaleDiscoveryFg target, View source) {
        this.target = target;

        View view;
        // The status placeholder id comes from a different R class than the other views bound
        // here.
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.tabLayout = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tab_layout, "field 'tabLayout'", MagicIndicator.class);
        target.vpDetail = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.vp_detail, "field 'vpDetail'", CompatViewPager.class);
        // findRequiredView fails at bind time if the layout lacks this id, so a layout change
        // surfaces immediately.
        view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_publish_date, "field 'ivPublishDate' and method 'onClick'");
        target.ivPublishDate = Utils.castView(view, com.yz.zl.R.id.iv_publish_date, "field 'ivPublishDate'", ImageView.class);
        viewPublishDate = view;
        // DebouncingOnClickListener drops further clicks until it re-enables itself, so a rapid
        // double tap starts the publishing screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_publish_dynamic, "field 'ivPublishDynamic' and method 'onClick'");
        target.ivPublishDynamic = Utils.castView(view, com.yz.zl.R.id.iv_publish_dynamic, "field 'ivPublishDynamic'", ImageView.class);
        viewPublishDynamic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FemaleDiscoveryFg target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewStatus = null;
        target.tabLayout = null;
        target.vpDetail = null;
        target.ivPublishDate = null;
        target.ivPublishDynamic = null;

        // Removing the listeners releases the captured target fragment from the button views.
        viewPublishDate.setOnClickListener(null);
        viewPublishDate = null;
        viewPublishDynamic.setOnClickListener(null);
        viewPublishDynamic = null;
    }
}
