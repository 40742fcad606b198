/*
 * Pager adapter over a caller-supplied fragment list, with titles kept as a separate array that
 * may be shorter than the list or absent. getItem and getCount read the list directly, so changes
 * to it are visible to the adapter.
 */
package com.yz.live.basicres;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import javax.annotation.Nullable;

/**
 * @Description : FragmentPagerAdapter的基类，相同Fragment可复用
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public String[] titles;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments=fragments;
    }



    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void setTitleList(List<String> list){
        // Copies the list into a new array; later edits to the list do not change the titles.
        titles= list.toArray(new String[0]);
    }

    public  void setTitles(String[] titles){
        this.titles=titles;
    }




    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Missing titles give an empty string. With three fragments and two titles, position 2
        // returns "".
        if(null==titles || titles.length<=position){
            return "";
        }
        return titles[position];
    }
}
