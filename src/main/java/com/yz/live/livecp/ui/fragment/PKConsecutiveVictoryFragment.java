/*
 * Hosts a tabbed pager of consecutive-victory rank lists, with one page per entry in rankTypes.
 * Each page is a PKConsecutiveVictoryRankFragment for its type, and each tab carries that type's
 * own label. The first tab is selected once the pager and the tab strip are linked.
 */
package com.yz.live.livecp.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.CommonFragmentPagerAdapter;
import com.yz.live.livecp.enumeration.LiveCommonRankListType;
import com.yz.live.yequ.R;
import com.yz.live.yequ.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * 连胜榜
 */
public class PKConsecutiveVictoryFragment extends BaseFragment {

    /**
     * The order here sets both the page order and the tab order; adding a type adds a page and a
     * tab.
     */
    public final LiveCommonRankListType[] rankTypes = {
            LiveCommonRankListType.PK_CONSECUTIVE_VICTORY_CURRENT_RANK,
            LiveCommonRankListType.PK_CONSECUTIVE_VICTORY_TODAY_RANK
    };

    //<editor-fold desc="ViewBindings">

    @BindView(R2.id.sliding_tab_layout)
    public SlidingTabLayout mSlidingTabLayout;
    @BindView(R2.id.view_pager)
    public ViewPager        mViewPager;

    //</editor-fold desc="ViewBindings">

    public static PKConsecutiveVictoryFragment newInstance() {
        Bundle arguments = new Bundle();
        PKConsecutiveVictoryFragment fragment = new PKConsecutiveVictoryFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_fragment_pk_consecutive_victory;
    }

    @Override
    public void onInitView() {
        // Page and title lists are filled in one loop, so index i in each refers to the same rank
        // type.
        List<Fragment> fragments = new ArrayList<>(rankTypes.length);
        List<CharSequence> titles = new ArrayList<>(rankTypes.length);
        LiveCommonRankListType[] types = rankTypes;
        for (LiveCommonRankListType type : types) {
            fragments.add(PKConsecutiveVictoryRankFragment.newInstance(type));
            titles.add(type.getLabel());
        }
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        mSlidingTabLayout.setViewPager(mViewPager);
        // Marks the first tab as selected. The pager starts at page 0, so the two agree without
        // moving the pager.
        mSlidingTabLayout.onPageSelected(0);
    }

    @Override
    public void onInitLazyData() {

    }
}
