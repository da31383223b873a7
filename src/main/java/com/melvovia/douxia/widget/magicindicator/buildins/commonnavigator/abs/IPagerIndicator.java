/*
 * Receives the same page callbacks as the navigator plus the measured title bounds;
 * CommonNavigator calls onPositionDataProvide after every layout, before it repositions.
 */
package com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.abs;

import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The mark under the selected title of a CommonNavigator.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
