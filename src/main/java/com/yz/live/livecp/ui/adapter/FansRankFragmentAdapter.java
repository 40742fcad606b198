/*
 * Pages the fans ranking fragments from a list supplied by the caller. The list order sets the
 * page order, and its size sets the page count.
 */
package com.yz.live.livecp.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 粉丝排行榜Fragment适配器
 */
public class FansRankFragmentAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public FansRankFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for that position,
        // so replacing a list entry later does not change a page already created.
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
