/*
 * Hosts one IPagerNavigator as its only child view and forwards ViewPager callbacks to it; every
 * forward is dropped while no navigator is set. setTitles builds the common case: a
 * CommonNavigator of text titles with a fixed-width line, wired to a ViewPager in both directions,
 * so a tap switches the page and pager movement flows back to the navigator.
 */
package com.melvovia.douxia.widget.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.melvovia.douxia.widget.magicindicator.abs.IPagerNavigator;
import com.melvovia.douxia.widget.magicindicator.buildins.UIUtil;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Holds a navigator (e.g. CommonNavigator) and passes it the pager's callbacks, which the owner
 * forwards from its ViewPager listener.
 */
public class MagicIndicator extends FrameLayout {
    /**
     * Null until setNavigator is called; a navigator that is not a View still gets callbacks but
     * is never shown.
     */
    private IPagerNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }

    public IPagerNavigator getNavigator() {
        return navigator;
    }

    public void setNavigator(IPagerNavigator navigator) {
        // Setting the same navigator again does nothing, so it is not detached and rebuilt.
        if (this.navigator == navigator) {
            return;
        }
        if (this.navigator != null) {
            // The old navigator is notified before it is replaced and its view removed.
            this.navigator.onDetachFromMagicIndicator();
        }
        this.navigator = navigator;
        removeAllViews();
        if (navigator instanceof View) {
            addView((View) navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Attach runs after addView, so a navigator that rebuilds on attach, as
            // CommonNavigator does, builds into a view that is already in the hierarchy; a
            // navigator that is not a View is never told it is attached.
            navigator.onAttachToMagicIndicator();
        }
    }

    /**
     * Shows the titles over the pager, with a line of lineWidthDp in the selected colour under the
     * selected one; a tap on a title turns the pager, and the pager's moves are forwarded here.
     */
    public void setTitles(final ViewPager pager, final String[] titles, final int normalColor,
                          final int selectedColor, final int lineWidthDp) {
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the array on every call, so later edits to titles show once the adapter is
                // notified.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setTextSize(16);
                titleView.setNormalColor(normalColor);
                titleView.setSelectedColor(selectedColor);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap switches the page through the pager; the highlight follows through
                        // the pager's callbacks, not directly from the tap.
                        pager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY centres a line lineWidthDp wide and 3dp high under each title;
                // lineWidthDp 20 at density 3 gives 60px.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, lineWidthDp));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // Only one colour is given, so every page uses selectedColor.
                indicator.setColors(selectedColor);
                return indicator;
            }
        });
        setNavigator(navigator);
        // Each call adds another listener to the pager; the listener forwards to this view and so
        // reaches whatever navigator is set at that moment.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                MagicIndicator.this.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                MagicIndicator.this.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                MagicIndicator.this.onPageScrollStateChanged(state);
            }
        });
    }
}
