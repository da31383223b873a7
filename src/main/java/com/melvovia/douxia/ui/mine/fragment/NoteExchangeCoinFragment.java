package com.melvovia.douxia.ui.mine.fragment;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.melvovia.douxia.ui.main.adapter.RecommendPagerAdapter;
import com.melvovia.douxia.widget.LazyViewPager;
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

/**
 * The note exchange: tabs for exchanging notes for coins, for products, and the exchange record,
 * each a NoteExchangeProductFragment of that type.
 */
public class NoteExchangeCoinFragment extends SimpleFragment {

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
        fragments.clear();
        for (int type : TYPES) {
            fragments.add(NoteExchangeProductFragment.newInstance(type));
        }
        mOrderViewpager.setAdapter(new RecommendPagerAdapter(getChildFragmentManager(), TITLES, fragments));
        mOrderViewpager.setOffscreenPageLimit(TITLES.length);
        CommonNavigator navigator = new CommonNavigator(mActivity);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(TITLES[index]);
                titleView.setNormalColor(getResources().getColor(R.color.main_text_black));
                titleView.setSelectedColor(getResources().getColor(R.color.main_red));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOrderViewpager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setColors(getResources().getColor(R.color.main_red));
                return indicator;
            }
        });
        mCommentTab.setNavigator(navigator);
        mOrderViewpager.setOnPageChangeListener(new LazyViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCommentTab.onPageSelected(position);
                // The shown page is read again, so the record shows an exchange made a moment ago.
                ((NoteExchangeProductFragment) fragments.get(position)).reload();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCommentTab.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mCommentTab.onPageScrollStateChanged(state);
            }
        });
    }
}
