/*
 * Contract between MagicIndicator and its content: the attach pair brackets its use, the page
 * callbacks mirror ViewPager's, and notifyDataSetChanged rebuilds it from its data.
 */
package com.melvovia.douxia.widget.magicindicator.abs;

/**
 * What a MagicIndicator shows: it gets the pager's scroll callbacks.
 */
public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void notifyDataSetChanged();
}
