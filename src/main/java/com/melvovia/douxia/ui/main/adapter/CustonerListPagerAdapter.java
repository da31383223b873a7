/*
 * Feeds a tab pager with list fragments the caller builds, and pairs each page with the title at
 * the same index. The page count comes from titles, so titles and fragments must be the same
 * length, or getItem throws IndexOutOfBoundsException for the extra positions.
 */
package com.melvovia.douxia.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melvovia.douxia.ui.main.fragment.CustomerListFragment;

import java.util.List;

public class CustonerListPagerAdapter extends FragmentStatePagerAdapter {

    public String[] titles;
    private List<CustomerListFragment> fragments;

    public CustonerListPagerAdapter(FragmentManager fm, String[] titles, List<CustomerListFragment> fragments) {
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
        // FragmentStatePagerAdapter can destroy off-screen pages and call getItem again later, and
        // it always gets back the same stored instance from the list.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
