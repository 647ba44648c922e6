/*
 * Serves pages from a list of fragments that the caller supplies, through
 * FragmentStatePagerAdapter, which may destroy pages that are off screen and keep only their saved
 * state.
 */
package com.dorrivel.youtongka.business.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments.
 */
public class FragmentStateListAdapter extends FragmentStatePagerAdapter {
    /**
     * The caller's list is held as is, so every lookup reads it directly.
     */
    private final List<Fragment> fragments;

    public FragmentStateListAdapter(FragmentManager manager, List<Fragment> fragments) {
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
