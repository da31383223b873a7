/*
 * Shows promotion history in tabs: one PromoteHistoryFragment per entry of TYPE_NAMES, paged by a
 * LazyViewPager under a MagicIndicator strip. Selecting a page calls loadIfNeeded on that page's
 * fragment, and getCurrentPage lets others read which tab is showing.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.main.adapter.RecommendPagerAdapter;
import com.melvovia.douxia.ui.mine.fragment.PromoteHistoryFragment;
import com.melvovia.douxia.ui.trend.widget.float_view.view.AudioTopView;
import com.melvovia.douxia.widget.LazyViewPager;
import com.melvovia.douxia.widget.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广记录: one PromoteHistoryFragment tab per promotion type. A tab loads when it is first
 * shown.
 */
public class DynamicPromotionHistoryActivity extends SimpleActivity {

    /**
     * The promotePlateType filter each tab sends to promote/history, by tab index: 1 dynamics,
     * 2 the customer.
     */
    public static final String[] TYPE_NAMES = {"1", "2"};
    /**
     * Tab titles, in the same order and of the same length as TYPE_NAMES: the fragments are built
     * from one array and the pager titles from the other.
     */
    private static final String[] TITLES = {"动态推广", "个人推广"};

    public TextView mTvTitle;
    public AudioTopView mTopAudioView;
    public MagicIndicator mCommentTab;
    public LazyViewPager mOrderViewpager;

    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_promotion_history;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("推广记录");
        for (int i = 0; i < TYPE_NAMES.length; i++) {
            // Each fragment is given only its tab index.
            fragments.add(PromoteHistoryFragment.newInstance(i));
        }
        mOrderViewpager.setAdapter(new RecommendPagerAdapter(getSupportFragmentManager(), TITLES, fragments));
        // The limit equals the tab count, so every tab's fragment stays alive while another tab is
        // shown.
        mOrderViewpager.setOffscreenPageLimit(TITLES.length);
        mCommentTab.setTitles(mOrderViewpager, TITLES, getResources().getColor(R.color.main_text_black),
                getResources().getColor(R.color.main_red), 16);
        mOrderViewpager.addOnPageChangeListener(new LazyViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((PromoteHistoryFragment) fragments.get(position)).loadIfNeeded();
            }
        });
    }

    /** The index of the tab on show. */
    public int getCurrentPage() {
        // Gives 0 before the pager is bound.
        return mOrderViewpager == null ? 0 : mOrderViewpager.getCurrentItem();
    }

    public void onViewClicked() {
        finish();
    }
}
