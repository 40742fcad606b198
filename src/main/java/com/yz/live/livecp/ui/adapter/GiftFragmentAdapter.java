/*
 * Pages a list of fragments for a ViewPager, one page per entry, with optional tab titles supplied
 * separately through setPageTitles. The list reference is kept as passed in, so the page count
 * follows its size each time the pager asks.
 */
package com.yz.live.livecp.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import javax.annotation.Nullable;

public class GiftFragmentAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    public List<String> pageTitles;

    public GiftFragmentAdapter(FragmentManager fm,  List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void setPageTitles(List<String> pageTitles){
        this.pageTitles = pageTitles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be missing or shorter than the page list; any missing title becomes an empty
        // string, e.g. 3 pages with 2 titles leave the third tab blank.
        if(pageTitles == null || pageTitles.size() <= position){
            return "";
        }else {
            return pageTitles.get(position);
        }
    }
}
