/*
 * Supplies the pack pager with a fixed list of page fragments and optional tab titles.
 */
package com.yz.baselib.widget.pack;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PackFragmentAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public List<String> pageTitles;

    public PackFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    public void setPageTitles(List<String> pageTitles) {
        this.pageTitles = pageTitles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are optional, and a missing or short title list gives "" instead of throwing,
        // e.g. two titles with position 3 returns "".
        if (pageTitles != null && pageTitles.size() > position) {
            return pageTitles.get(position);
        }
        return "";
    }
}
