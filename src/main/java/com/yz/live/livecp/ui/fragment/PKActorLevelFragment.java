/*
 * Shows a player's PK level page. A header holds the avatar, nickname, current and next level
 * icons, progress toward the level's score threshold and season stats. Below it are two tabs, one
 * for the season contribution rank and one for recent matches. The user id and starting tab arrive
 * as arguments. onInitView builds the tab pages and asks a PKActorLevelPresenter for the level
 * overview, and its success callback fills the header. The banner image and season first-place
 * data from the same response, and scores sent through syncScoreToParent, reach the parent only
 * when it is a PKLevelDialogFragment.
 */
package com.yz.live.livecp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basiclib.widget.CompatViewPager;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.CommonFragmentPagerAdapter;
import com.yz.live.basicres.widget.ProgressView;
import com.yz.live.livecp.bean.LiveCommonRankListResponse;
import com.yz.live.livecp.bean.PKLevelOverviewResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;
import com.yz.live.livecp.presenter.PKActorLevelPresenter;
import com.yz.live.livecp.utils.PkUtils;
import com.yz.live.yequ.R;
import com.yz.live.yequ.R2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 角色等级
 */
public class PKActorLevelFragment extends BaseFragment implements LiveApiContract.PKActorLevelView {

    public static final String TAG = "PKActorLevelFragment";
    /**
     * Tab labels in page order. onInitView adds the child pages in the same order, so the two must
     * stay aligned.
     */
    public static final String[] TAB_TITLES = {
            "赛季贡献榜",
            "最近比赛"
    };

    //<editor-fold desc="ViewBindings">

    @BindView(R2.id.iv_avatar)
    public RoundedImageView mIvAvatar;
    @BindView(R2.id.tv_nickname)
    public TextView mTvNickname;
    @BindView(R2.id.iv_cur_level)
    public ImageView mIvCurLevel;
    @BindView(R2.id.progress_view)
    public ProgressView mProgressView;
    @BindView(R2.id.tv_value)
    public TextView mTvValue;
    @BindView(R2.id.iv_next_level)
    public ImageView mIvNextLevel;

    @BindView(R2.id.tv_cur_season_rank)
    public TextView mTvCurSeasonRank;
    @BindView(R2.id.tv_cur_season_count)
    public TextView mTvCurSeasonCount;
    @BindView(R2.id.tv_victory_rate)
    public TextView mTvVictoryRate;
    @BindView(R2.id.tv_continue_victory)
    public TextView mTvContinueVictory;

    @BindView(R2.id.sliding_tab_layout)
    public SlidingTabLayout mSlidingTabLayout;
    @BindView(R2.id.view_pager)
    public CompatViewPager mViewPager;

    //</editor-fold desc="ViewBindings">


    public static PKActorLevelFragment newInstance(String id, int position) {
        PKActorLevelFragment fragment = new PKActorLevelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onInitView() {
        Bundle arguments = getArguments();
        // Arguments from newInstance are required. Without them the fragment fails at once instead
        // of fetching with a null id.
        if (arguments == null) {
            throw new NullPointerException("PKActorLevelFragmentmust setArguments");
        }
        String id = arguments.getString("id");
        // The starting tab defaults to 0. Both the tab strip and the pager are moved to it below,
        // so the highlight and the visible page agree.
        int currentTab = arguments.getInt("position", 0);

        List<Fragment> fragments = new ArrayList<>(TAB_TITLES.length);
        fragments.add(PKSeasonContributionRankFragment.newInstance4(id));
        fragments.add(RecentPKFragment.newInstance(id));

        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), fragments, TAB_TITLES);
        mViewPager.setAdapter(adapter);
        mSlidingTabLayout.setViewPager(mViewPager);

        mSlidingTabLayout.onPageSelected(currentTab);
        mViewPager.setCurrentItem(currentTab);


        PKActorLevelPresenter presenter = new PKActorLevelPresenter();
        presenter.attachView(this);
        presenter.fetchPKLevelOverview(id);
    }

    @Override
    public void onInitLazyData() {

    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_fragment_pk_actor_level;
    }

    /**
     * Passes a score to the parent dialog's detail view. With any other parent, the call does
     * nothing.
     */
    public void syncScoreToParent(long score) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PKLevelDialogFragment) {
            ((PKLevelDialogFragment) parentFragment).showPKDetail(score);
        }
    }

    @Override
    public void onFetchPKLevelOverviewSuccess(PKLevelOverviewResponseBean bean) {
        // A null response or missing rank info skips the header. The parent is still given the
        // banner and first-place values, which are null in that case.
        PKLevelOverviewResponseBean.PkRankVoBean info = bean == null ? null : bean.getPkRankVo();
        if (info != null) {
            GlideApp.with(this).load(info.getHeaderImageOriginal()).error(R.mipmap.ic_default_header).into(mIvAvatar);

            mTvNickname.setText(info.getNickName());
            long totalScore = info.getTotalScore();
            // The level index drives the level icon through setImageLevel, which picks among the
            // image's drawable levels.
            int curLevel = PkUtils.getLevelForScore(totalScore);
            mIvCurLevel.setImageLevel(curLevel);



            // The progress bar runs from zero up to the current level's duration, with the raw
            // total score as the progress.
            long duration = PkUtils.getLevelDuration(curLevel);
            mProgressView.setMaxProgress(duration);
            mProgressView.setProgress(totalScore);

            // Level 5 or higher is treated as having no next level, so only the score is shown.
            // Below that, the text reads score over duration; for example, 320 against 500 gives
            // "320/500".
            if (curLevel >= 5) { // 显示无下一等级
                mIvNextLevel.setVisibility(View.GONE);
                mTvValue.setText(String.valueOf(totalScore));
            } else {
                mIvNextLevel.setImageLevel(curLevel + 1);
                mIvNextLevel.setVisibility(View.VISIBLE);
                mTvValue.setText(String.format(Locale.getDefault(), "%d/%d", totalScore, duration));
            }

            mTvCurSeasonRank.setText(String.valueOf(info.getRank()));
            mTvCurSeasonCount.setText(String.valueOf(info.getTimes()));
            // The pattern multiplies by 100 and keeps one decimal, so 0.6543 shows as "65.4%".
            DecimalFormat decimalFormat = new DecimalFormat("0.0%");
            mTvVictoryRate.setText(decimalFormat.format(info.getRateOfWin()));
            mTvContinueVictory.setText(String.valueOf(info.getConsecutiveVictoryTimes()));
        }

        LiveCommonRankListResponse seasonFirst = bean == null ? null : bean.getSeasonFirst();
        String pkImage = bean == null ? null : bean.getPkImage();

        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PKLevelDialogFragment) {
            ((PKLevelDialogFragment) parentFragment).bindData(pkImage, seasonFirst);
        }
    }
}
