/*
 * Callback from CalendarView for each tap on a selectable day, with the tapped cell view and the
 * day with its label.
 */
package com.melvovia.douxia.widget.calendarview.listener;

import android.view.View;

import com.melvovia.douxia.widget.calendarview.bean.DateBean;

/**
 * A day was tapped: flag is true when it became selected, false when it was deselected.
 */
public interface OnMultiChooseListener {
    void onMultiChoose(View view, DateBean date, boolean flag);
}
