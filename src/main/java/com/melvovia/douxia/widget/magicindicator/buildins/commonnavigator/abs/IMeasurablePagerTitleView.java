/*
 * Lets CommonNavigator locate a title's text; it adds these offsets to the title's own left and
 * top edges.
 */
package com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.abs;

/**
 * A title that reports where its content (text) lies within it, in its own coordinates.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
