/*
 * Binds the dialog's views and clicks for ButterKnife. The constructor looks up each required view
 * by id and stores it in the matching field of the target fragment. Clicks on the avatar, season
 * image, help icon, prop shop text and top area are all routed to onViewClicked. The clickable
 * views are also kept here so unbind can remove their listeners, and unbind clears every field it
 * set on the target. ButterKnife.bind creates this binding, and the fragment's onDestroyView calls
 * unbind on it.
 */
package com.yz.live.livecp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.yz.live.basiclib.widget.CompatViewPager;
import com.yz.live.yequ.R;

public class PKLevelDialogFragment_ViewBinding implements Unbinder {
    public PKLevelDialogFragment target;

    public View avatarView;
    public View seasonView;
    public View helpView;
    public View propShopView;
    public View topView;

    @UiThread
    public PKLevelDialogFragment_ViewBinding(PKLevelDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, and the description string names
        // the field and method in the error message.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onViewClicked'");
        target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", RoundedImageView.class);
        avatarView = view;
        // The debouncing listener ignores a click that follows another debounced click before the
        // next frame, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvSvgaLiving = Utils.findRequiredViewAsType(source, R.id.iv_svga_living, "field 'mIvSvgaLiving'", SVGAImageView.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_season, "field 'mIvSeason' and method 'onViewClicked'");
        target.mIvSeason = Utils.castView(view, R.id.iv_season, "field 'mIvSeason'", ImageView.class);
        seasonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CompatViewPager.class);
        // iv_help, tv_prop_shop and v_top are bound only for clicks and have no field in the
        // fragment.
        view = Utils.findRequiredView(source, R.id.iv_help, "method 'onViewClicked'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_prop_shop, "method 'onViewClicked'");
        propShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_top, "method 'onViewClicked'");
        topView = view;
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
        PKLevelDialogFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mIvAvatar = null;
        target.mIvSvgaLiving = null;
        target.mTvNickname = null;
        target.mIvSeason = null;
        target.mSlidingTabLayout = null;
        target.mViewPager = null;

        // Removing the listeners means the views no longer point back to the fragment.
        avatarView.setOnClickListener(null);
        avatarView = null;
        seasonView.setOnClickListener(null);
        seasonView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        propShopView.setOnClickListener(null);
        propShopView = null;
        topView.setOnClickListener(null);
        topView = null;
    }
}
