/*
 * Pages a fixed list of fragments in a ViewPager, one page per fragment, with optional titles
 * matched by index.
 */
package com.yz.baselib.widget.gift;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class GiftFragmentAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    public List<String> titles;

    public GiftFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be missing or shorter than fragments: with three fragments and two titles,
        // page 2 gets an empty title instead of an index error.
        if (titles == null || titles.size() <= position) {
            return "";
        }
        return titles.get(position);
    }
}
