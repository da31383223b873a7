/*
 * Backs a pager with a list of fragments supplied by the caller. The list size is the page count,
 * and each position indexes straight into the list; no page titles are provided.
 */
package com.melvovia.douxia.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MeetPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public MeetPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
