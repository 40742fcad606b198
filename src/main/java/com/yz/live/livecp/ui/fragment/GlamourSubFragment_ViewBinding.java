/*
 * Connects GlamourSubFragment's fields to views in an inflated layout by resource id and wires the
 * three podium avatars to its onViewClicked. The constructor does all binding at once; any missing
 * view or wrong type fails there with the field name in the message. unbind nulls every bound
 * field and removes the avatar listeners. It works only once, and a second call throws
 * IllegalStateException.
 */
package com.yz.live.livecp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.live.yequ.R;

public class GlamourSubFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public GlamourSubFragment target;
    /**
     * Kept so unbind can remove the click listeners; the fields on the fragment are cleared first.
     */
    public View viewAvatarOne;
    public View viewAvatarTwo;
    public View viewAvatarThree;

    @UiThread
    public GlamourSubFragment_ViewBinding(final GlamourSubFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", CoordinatorLayout.class);
        target.mClHeader = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'mClHeader'", ConstraintLayout.class);
        // Found and cast in two steps because the same view is bound to a field and also gets a
        // click listener; the description names both for the error message.
        view = Utils.findRequiredView(source, R.id.riv_avatar_rank_top, "field 'mIvAvatarOne' and method 'onViewClicked'");
        target.mIvAvatarOne = Utils.castView(view, R.id.riv_avatar_rank_top, "field 'mIvAvatarOne'", RoundedImageView.class);
        this.viewAvatarOne = view;
        // Butter Knife's debouncing listener ignores a repeat tap that arrives before the previous
        // click has finished, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvLevelOne = Utils.findRequiredViewAsType(source, R.id.iv_top_level, "field 'mIvLevelOne'", ImageView.class);
        target.mTvNicknameOne = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'mTvNicknameOne'", TextView.class);
        target.mTvGlamourOne = Utils.findRequiredViewAsType(source, R.id.tv_top_amount, "field 'mTvGlamourOne'", TextView.class);
        view = Utils.findRequiredView(source, R.id.riv_avatar_rank_second, "field 'mIvAvatarTwo' and method 'onViewClicked'");
        target.mIvAvatarTwo = Utils.castView(view, R.id.riv_avatar_rank_second, "field 'mIvAvatarTwo'", RoundedImageView.class);
        this.viewAvatarTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvLevelTwo = Utils.findRequiredViewAsType(source, R.id.iv_second_level, "field 'mIvLevelTwo'", ImageView.class);
        target.mTvNicknameTwo = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'mTvNicknameTwo'", TextView.class);
        target.mTvGlamourTwo = Utils.findRequiredViewAsType(source, R.id.tv_second_amount, "field 'mTvGlamourTwo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.riv_avatar_rank_third, "field 'mIvAvatarThree' and method 'onViewClicked'");
        target.mIvAvatarThree = Utils.castView(view, R.id.riv_avatar_rank_third, "field 'mIvAvatarThree'", RoundedImageView.class);
        this.viewAvatarThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvLevelThree = Utils.findRequiredViewAsType(source, R.id.iv_third_level, "field 'mIvLevelThree'", ImageView.class);
        target.mTvNicknameThree = Utils.findRequiredViewAsType(source, R.id.tv_third_name, "field 'mTvNicknameThree'", TextView.class);
        target.mTvGlamourThree = Utils.findRequiredViewAsType(source, R.id.tv_third_amount, "field 'mTvGlamourThree'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying and then clearing this.target is what makes unbind single-use.
        GlamourSubFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, the fragment's view fields are null, which the posted task in showEmptyView
        // checks through mRoot.
        target.mRecyclerView = null;
        target.mAppBarLayout = null;
        target.mRoot = null;
        target.mClHeader = null;
        target.mIvAvatarOne = null;
        target.mIvLevelOne = null;
        target.mTvNicknameOne = null;
        target.mTvGlamourOne = null;
        target.mIvAvatarTwo = null;
        target.mIvLevelTwo = null;
        target.mTvNicknameTwo = null;
        target.mTvGlamourTwo = null;
        target.mIvAvatarThree = null;
        target.mIvLevelThree = null;
        target.mTvNicknameThree = null;
        target.mTvGlamourThree = null;

        // The listeners capture target, so they are removed to stop the views from keeping the
        // fragment reachable.
        this.viewAvatarOne.setOnClickListener(null);
        this.viewAvatarOne = null;
        this.viewAvatarTwo.setOnClickListener(null);
        this.viewAvatarTwo = null;
        this.viewAvatarThree.setOnClickListener(null);
        this.viewAvatarThree = null;
    }
}
