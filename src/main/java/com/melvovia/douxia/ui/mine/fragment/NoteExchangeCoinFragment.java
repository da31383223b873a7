/*
 * Builds three pages from TITLES and TYPES, index for index, and hands them to a pager whose tabs
 * use the same titles. All pages are kept alive, and selecting a page asks it to reload.
 */
package com.melvovia.douxia.ui.mine.fragment;


import androidx.fragment.app.Fragment;

import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.melvovia.douxia.ui.main.adapter.RecommendPagerAdapter;
import com.melvovia.douxia.widget.LazyViewPager;
import com.melvovia.douxia.widget.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The note exchange: tabs for exchanging notes for coins, for products, and the exchange record,
 * each a NoteExchangeProductFragment of that type.
 */
public class NoteExchangeCoinFragment extends SimpleFragment {

    /**
     * TITLES and TYPES must keep the same length and order, since entry i of each names and
     * configures page i.
     */
    private static final String[] TITLES = {"兑换金币", "兑换商品", "兑换记录"};
    private static final int[] TYPES = {NoteExchangeProductFragment.TYPE_COIN,
            NoteExchangeProductFragment.TYPE_PRODUCT, NoteExchangeProductFragment.TYPE_HISTORY};

    MagicIndicator mCommentTab;
    LazyViewPager mOrderViewpager;

    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_note_exchange_coin;
    }

    @Override
    protected void initView() {
        // Clearing first keeps a repeated initView from appending a second set of pages.
        fragments.clear();
        for (int type : TYPES) {
            fragments.add(NoteExchangeProductFragment.newInstance(type));
        }
        mOrderViewpager.setAdapter(new RecommendPagerAdapter(getChildFragmentManager(), TITLES, fragments));
        // A limit equal to the page count keeps every page alive once it is created.
        mOrderViewpager.setOffscreenPageLimit(TITLES.length);
        mCommentTab.setTitles(mOrderViewpager, TITLES, getResources().getColor(R.color.main_text_black),
                getResources().getColor(R.color.main_red), 16);
        mOrderViewpager.addOnPageChangeListener(new LazyViewPager.SimpleOnPageChangeListener() {
            // The cast holds because every entry of fragments is a NoteExchangeProductFragment.
            @Override
            public void onPageSelected(int position) {
                // The shown page is read again, so the record shows an exchange made a moment ago.
                ((NoteExchangeProductFragment) fragments.get(position)).reload();
            }
        });
    }
}
