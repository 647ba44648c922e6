/*
 * Serves a ViewPager's pages from a list of fragments that the caller builds, where page n is the
 * list's element n and the page count is the list's size.
 */
package com.dorrivel.youtongka.business.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments.
 */
public class FragmentListAdapter extends FragmentPagerAdapter {
    /**
     * Held as given with no copy, so getItem and getCount read the caller's list.
     */
    private final List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager manager, List<Fragment> fragments) {
        super(manager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Valid positions run from 0 to getCount() - 1.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
