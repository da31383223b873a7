/*
 * Feeds a view pager with a fixed list of fragments and their tab titles, matched by index.
 */
package com.melvovia.douxia.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class RecommendPagerAdapter extends FragmentStatePagerAdapter {

    String[] titles;
    private List<Fragment> fragments;

    public RecommendPagerAdapter(FragmentManager fm, String[] titles,List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so fragments must hold at least as many entries as
        // titles, or getItem throws for the missing index.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
