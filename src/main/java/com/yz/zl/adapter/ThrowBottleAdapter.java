/*
 * Pages a fixed list of fragments and keeps a record, by position, of the fragment instances
 * currently attached. Callers can reach the live fragment this way; after state restore,
 * FragmentPagerAdapter may return a restored instance rather than the list entry.
 */
package com.yz.zl.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ThrowBottleAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public SparseArray<Fragment> fragmentCache = new SparseArray<>();

    public ThrowBottleAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public Fragment getCachedFragment(int position) {
        // Returns null for any position that is not currently instantiated.
        return fragmentCache.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cache entry is dropped before the fragment is detached, so the cache never holds a
        // fragment that has left the pager.
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentCache.put(position, fragment);
        return fragment;
    }
}
