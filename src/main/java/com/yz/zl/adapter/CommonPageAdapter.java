/*
 * Feeds a list of fragments to a ViewPager through FragmentPagerAdapter, one page per list entry.
 */
package com.yz.zl.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CommonPageAdapter extends FragmentPagerAdapter {
    /**
     * The list is held by reference, so the page count follows this list; positions index it
     * directly and must be below its size.
     */
    public List<Fragment> fragments;

    public CommonPageAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
