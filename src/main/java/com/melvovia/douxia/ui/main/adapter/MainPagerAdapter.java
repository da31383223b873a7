/*
 * Supplies the main screen's tabbed pages from a list of list fragments built by the caller, each
 * titled by the array entry at the same index. titles.length sets the page count, so the list must
 * hold at least that many fragments, or getItem throws.
 */
package com.melvovia.douxia.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melvovia.douxia.ui.main.fragment.MainListFragment;

import java.util.List;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

    public String[] titles;
    private List<MainListFragment> fragments;

    public MainPagerAdapter(FragmentManager fm, String[] titles, List<MainListFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than creating one, so a page recreated after going
        // off-screen reuses it.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
