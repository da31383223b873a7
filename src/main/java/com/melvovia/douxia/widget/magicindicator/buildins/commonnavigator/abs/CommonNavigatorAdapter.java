/*
 * Base class a caller extends to give CommonNavigator its title count, its title views and its
 * indicator, together with a change signal that CommonNavigator listens to.
 */
package com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Supplies a CommonNavigator's titles and indicator. notifyDataSetChanged rebuilds them.
 */
public abstract class CommonNavigatorAdapter {

    /**
     * Holds the observers that CommonNavigator registers; notifyChanged calls onChanged on each
     * one.
     */
    private final DataSetObservable dataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * May return null for no indicator.
     */
    public abstract IPagerIndicator getIndicator(Context context);

    public final void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }

    public final void notifyDataSetChanged() {
        // Each registered CommonNavigator rebuilds all of its titles and its indicator, so every
        // call costs a full rebuild of those views.
        dataSetObservable.notifyChanged();
    }
}
