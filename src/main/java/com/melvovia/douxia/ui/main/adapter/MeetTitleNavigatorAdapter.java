/*
 * Reuses TabTitleNavigatorAdapter's tab titles and indicator and only recolours them: the base
 * builds each view, and these overrides change its colours before handing it to the navigator.
 */
package com.melvovia.douxia.ui.main.adapter;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * The meet screen's tab titles: TabTitleNavigatorAdapter's tabs in dark text with a red line,
 * for the light title bar.
 */
public class MeetTitleNavigatorAdapter extends TabTitleNavigatorAdapter {

    public MeetTitleNavigatorAdapter(List<String> titles, ViewPager viewPager) {
        super(titles, viewPager);
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // The cast requires the base to build SimplePagerTitleView titles; any other type would
        // throw ClassCastException here.
        SimplePagerTitleView titleView = (SimplePagerTitleView) super.getTitleView(context, index);
        // Unselected tabs use main_text_color and the selected tab uses main_text_black.
        titleView.setNormalColor(context.getResources().getColor(R.color.main_text_color));
        titleView.setSelectedColor(context.getResources().getColor(R.color.main_text_black));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = (LinePagerIndicator) super.getIndicator(context);
        // A single colour is given, so the line stays main_red on every tab.
        indicator.setColors(context.getResources().getColor(R.color.main_red));
        return indicator;
    }
}
