/*
 * Connects PKActorLevelFragment's view fields to views inside an inflated layout, and later
 * disconnects them. The constructor looks up each view by id under the given root and assigns it
 * to the matching field. unbind clears the back reference and sets every field to null, so the
 * fragment no longer holds views that have gone away.
 */
package com.yz.live.livecp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.live.basiclib.widget.CompatViewPager;
import com.yz.live.basicres.widget.ProgressView;
import com.yz.live.yequ.R;

public class PKActorLevelFragment_ViewBinding implements Unbinder {
    public PKActorLevelFragment target;

    @UiThread
    public PKActorLevelFragment_ViewBinding(PKActorLevelFragment target, View source) {
        this.target = target;

        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", RoundedImageView.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
        target.mIvCurLevel = Utils.findRequiredViewAsType(source, R.id.iv_cur_level, "field 'mIvCurLevel'", ImageView.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", ProgressView.class);
        target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
        target.mIvNextLevel = Utils.findRequiredViewAsType(source, R.id.iv_next_level, "field 'mIvNextLevel'", ImageView.class);
        target.mTvCurSeasonRank = Utils.findRequiredViewAsType(source, R.id.tv_cur_season_rank, "field 'mTvCurSeasonRank'", TextView.class);
        target.mTvCurSeasonCount = Utils.findRequiredViewAsType(source, R.id.tv_cur_season_count, "field 'mTvCurSeasonCount'", TextView.class);
        target.mTvVictoryRate = Utils.findRequiredViewAsType(source, R.id.tv_victory_rate, "field 'mTvVictoryRate'", TextView.class);
        target.mTvContinueVictory = Utils.findRequiredViewAsType(source, R.id.tv_continue_victory, "field 'mTvContinueVictory'", TextView.class);
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CompatViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PKActorLevelFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAvatar = null;
        target.mTvNickname = null;
        target.mIvCurLevel = null;
        target.mProgressView = null;
        target.mTvValue = null;
        target.mIvNextLevel = null;
        target.mTvCurSeasonRank = null;
        target.mTvCurSeasonCount = null;
        target.mTvVictoryRate = null;
        target.mTvContinueVictory = null;
        target.mSlidingTabLayout = null;
        target.mViewPager = null;
    }
}
