/*
 * Shows two OrderListFragment pages in a LazyViewPager with a MagicIndicator tab bar above it.
 * initData builds the fragments, each flagged through an isCreaterOrderList argument, and creates
 * the pager adapter with titles from the orderTitle array. It then configures a CommonNavigator
 * whose title views and line indicator come from those titles. The pager's page-change callbacks
 * are relayed to the indicator so it follows swipes, and tapping a title moves the pager to that
 * page.
 */
package com.melvovia.douxia.ui.order.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.main.adapter.RecommendPagerAdapter;
import com.melvovia.douxia.ui.order.fragment.OrderListFragment;
import com.melvovia.douxia.widget.LazyViewPager;
import com.melvovia.douxia.widget.convenientbanner.ScaleTransitionPagerTitleView;
import com.melvovia.douxia.widget.magicindicator.MagicIndicator;
import com.melvovia.douxia.widget.magicindicator.buildins.UIUtil;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends SimpleActivity {

    @BindView(R.id.sw_main_top)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.lz_viewpager)
    LazyViewPager mLzViewpager;

    private boolean isPaused;

    /**
     * The navigator labels tab i with titles[i] and a tap selects pager item i, so the array order
     * has to match the fragment list order built in initData.
     */
    private String[] titles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }


    @Override
    public void onPause() {
        super.onPause();
        isPaused = false;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (isPaused) {
        }
    }

    @Override
    protected void initData() {
        OrderListFragment orderFramet = new OrderListFragment();
        Bundle orderBundle = new Bundle();
        orderBundle.putBoolean("isCreaterOrderList", false);//false：购买的技能
        orderFramet.setArguments(orderBundle);

        OrderListFragment orderFramet1 = new OrderListFragment();
        Bundle orderBundle1 = new Bundle();
        orderBundle1.putBoolean("isCreaterOrderList", true);//true：接到的请求
        orderFramet1.setArguments(orderBundle1);

        // The received-requests fragment is added first, making it page 0; the purchased-skills
        // fragment is page 1.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(orderFramet1);
        fragments.add(orderFramet);

        titles = context.getResources().getStringArray(R.array.orderTitle);

        RecommendPagerAdapter pagerAdapter = new RecommendPagerAdapter(getSupportFragmentManager(), titles, fragments);
        mLzViewpager.setAdapter(pagerAdapter);
        // The offscreen limit is set to the tab count, so with two tabs the page next to the
        // visible one is kept as well.
        mLzViewpager.setOffscreenPageLimit(titles.length);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // Normal and selected colours are the same, so a selected tab is told apart by
                // bold text and the scale transition, not by colour.
                SimplePagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles[position]);
                colorTransitionPagerTitleView.setTextSize(20);
                colorTransitionPagerTitleView.setPadding(3);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.main_text_black));
                colorTransitionPagerTitleView.setSelectTypeBold(true);
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.main_text_black));
                // position is final so this listener can capture it; each title selects its own
                // page.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLzViewpager.setCurrentItem(position);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // With MODE_EXACTLY the line uses the fixed 10dp width set below instead of
                // following the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.main_text_black));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);

        // The indicator does not watch the pager on its own, so all three callbacks are relayed;
        // without them the tab bar would not follow swipes.
        mLzViewpager.setOnPageChangeListener(new LazyViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });
    }


    /**
     * The back arrow closes the list.
     */
    @OnClick(R.id.iv_return)
    public void onClick() {
        finish();
    }
}
