/*
 * Plain holder of a title view's pixel bounds and of its text's bounds, with sizes and a center
 * derived from them.
 */
package com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.model;

/**
 * Where a title view lies in the navigator, and where its text content lies.
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int height() {
        return mBottom - mTop;
    }

    public int contentWidth() {
        return mContentRight - mContentLeft;
    }

    public int horizontalCenter() {
        // Integer halving: mLeft 100 and mRight 205 give width 105 and center 152.
        return mLeft + width() / 2;
    }
}
