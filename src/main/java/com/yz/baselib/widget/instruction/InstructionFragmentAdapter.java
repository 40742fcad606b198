/*
 * Pages through a fixed list of fragments, with titles set apart from them; the page count follows
 * the fragment list alone.
 */
package com.yz.baselib.widget.instruction;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class InstructionFragmentAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public List<String> pageTitles;

    public InstructionFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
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
        String title = "";
        // Titles that are null or fewer than the pages give an empty title instead of throwing
        // IndexOutOfBoundsException.
        if (pageTitles!=null && pageTitles.size()>position){
            title = pageTitles.get(position);
        }
        return title;
    }
}
