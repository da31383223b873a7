/*
 * Callback from CalendarView each time a different month page is selected.
 */
package com.melvovia.douxia.widget.calendarview.listener;

/**
 * The calendar turned to another month; date is {year, month}.
 */
public interface OnPagerChangeListener {
    void onPagerChanged(int[] date);
}
