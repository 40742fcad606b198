/*
 * Serves layer-management pages from the public fragments list to a ViewPager, saving and
 * restoring fragment state as pages leave and return. getCount is fixed at 2, so both fragments
 * must be in the list before the pager requests pages.
 */
package com.yz.live.livecp.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图层管理
 */
public class LayerPagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments = new ArrayList<>(2);

    public LayerPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public LayerPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public int getCount() {
        // The count does not follow the list size, so getItem(1) on a list with fewer than two
        // entries throws IndexOutOfBoundsException.
        return 2;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }
}
