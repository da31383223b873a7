/*
 * Builds the main page's tab strip for a CommonNavigator from a list of titles tied to a
 * ViewPager. getCount sizes the strip. getTitleView creates one clickable title per index, and
 * clicking it switches the ViewPager to that page. getIndicator creates the rounded line drawn
 * under the selected title.
 */
package com.melvovia.douxia.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.convenientbanner.ScaleTransitionPagerTitleView;
import com.melvovia.douxia.widget.magicindicator.buildins.UIUtil;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * 主页tab adapter
 */
public class TabTitleNavigatorAdapter extends CommonNavigatorAdapter {
    private final List<String> titles;
    private final ViewPager viewPager;

    public TabTitleNavigatorAdapter(List<String> titles, ViewPager viewPager) {
        this.titles = titles;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // A null title list yields zero tabs. getTitleView still indexes the list, so it is only
        // safe while the count is above zero.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // A new title view is built on each call. Normal and selected colours are both white, so
        // the selected tab differs only through setSelectTypeBold and the view's own transition.
        SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
        simplePagerTitleView.setText(titles.get(index));
        simplePagerTitleView.setTextSize(20);
        simplePagerTitleView.setPadding(3);
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.white));
        simplePagerTitleView.setSelectTypeBold(true);
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.white));
        // index is captured as final, so each title's click moves the ViewPager to that title's
        // page.
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(index);
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        // The line is 3 dp high and 10 dp wide with a 3 dp corner radius, each converted to pixels
        // for the current density.
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setLineWidth(UIUtil.dip2px(context, 10));
        indicator.setRoundRadius(UIUtil.dip2px(context, 3));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        // -1 as an ARGB colour int is 0xFFFFFFFF, opaque white, matching the white titles.
        indicator.setColors(-1);
        return indicator;
    }
}
