/*
 * State-saving pager adapter over a fragment list with an optional title list. All three
 * constructors end in the list-based one: no titles becomes an empty ArrayList, and an array is
 * wrapped by Arrays.asList.
 */
package com.yz.live.basicres;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

/**
 * @Description :通用Fragment Adapter
 */
public class CommonFragmentPagerAdapter extends FragmentStatePagerAdapter {

    public List<CharSequence> titles;
    public List<Fragment> fragments;

    public CommonFragmentPagerAdapter(@NonNull FragmentManager fm, @NonNull List<Fragment> fragments) {
        this(fm, fragments, new ArrayList<>());
    }

    public CommonFragmentPagerAdapter(@NonNull FragmentManager fm, @NonNull List<Fragment> fragments, @NonNull CharSequence[] titles) {
        this(fm, fragments, Arrays.asList(titles));
    }

    public CommonFragmentPagerAdapter(@NonNull FragmentManager fm, @NonNull List<Fragment> fragments, @NonNull List<CharSequence> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A non-empty title list is indexed directly, so it needs an entry for every position. An
        // empty list falls back to the PagerAdapter default, which is null.
        return ObjectUtils.isNotEmpty(titles) ? titles.get(position) : super.getPageTitle(position);
    }
}
