/*
 * Pages backpack fragments from a list supplied by the caller. The list order sets the page order,
 * and its size sets the page count.
 */
package com.yz.live.livecp.ui.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 背包ViewPager适配器
 */

public class BackpackFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * getItem and getCount read this list directly, so changing it needs notifyDataSetChanged on
     * the pager adapter.
     */
    public List<Fragment> fragments;

    public BackpackFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Returning null skips the saved fragment states, so the pager keeps no page state across a
     * save and restore.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
