/*
 * State changes that CommonNavigator sends to each title: selection when a page is chosen or the
 * strip is rebuilt, and leave and enter pairs carrying the pager's offset while it scrolls between
 * neighbours.
 */
package com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.abs;

/**
 * One title of a CommonNavigator.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * The page is being scrolled away from; leavePercent runs 0 to 1.
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * The page is being scrolled to; enterPercent runs 0 to 1.
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
