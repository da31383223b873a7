/*
 * Builds DialogCalendar directly on a bare Activity, giving it one disabled day, a last date and
 * an empty current choice, then taps day cells found by their tag. Dates are strings made by
 * day(n), in the same year.month.day form the cells use as tags, so the test follows the real
 * current date. tap pages forward at most twice to reach a later month. One test checks that the
 * listener gets only pickable days in order; the other checks that the title follows paging and
 * that the negative button closes the dialog.
 */
package com.melvovia.douxia.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.melvovia.douxia.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The calendar dialog's choice: only days from tomorrow to the last date and not disabled can be
 * picked, the months page with the title, and the picked days come back in date order.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogCalendarTest {

    /**
     * Kept in a field so tap can search whichever dialog the running test opened.
     */
    private DialogCalendar dialog;

    /** Lets ButterKnife's click guard open again before the next test. */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void choiceComesBackInOrder() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The builder inflates its views from this host, so the app theme is set before the dialog
        // is built.
        host.setTheme(R.style.AppTheme);
        final List<String> got = new ArrayList<>();
        dialog = new DialogCalendar.Builder(host).setDisableDate(Arrays.asList(day(2)))
                .setLastDate(day(25)).setCurrentDate(new ArrayList<String>())
                .setCalendarListener(got::addAll).show();
        ShadowLooper.idleMainLooper();

        tap(day(5));
        tap(day(3));
        tap(day(2));  // disabled
        tap(day(0));  // today
        tap(day(26)); // after the last date
        dialog.findViewById(R.id.dialog_positive).performClick();
        // Day 5 was tapped before day 3, yet they come back as 3 then 5, and the three refused
        // taps add nothing to the list.
        assertEquals(Arrays.asList(day(3), day(5)), got);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void monthsPageWithTitle() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        dialog = new DialogCalendar.Builder(host).setDisableDate(new ArrayList<String>())
                .setLastDate(day(40)).setCurrentDate(new ArrayList<String>()).show();
        ShadowLooper.idleMainLooper();
        Calendar c = Calendar.getInstance();
        TextView title = dialog.findViewById(R.id.title);
        // The title is the year, 年, the month and 月, with the month raised by one because Calendar
        // counts months from 0; month index 2 shows as 3.
        assertEquals(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月", title.getText().toString());
        dialog.findViewById(R.id.iv_next).performClick();
        ShadowLooper.idleMainLooper();
        // Calendar.add carries over into the year, so paging on from December expects January of
        // the next year.
        c.add(Calendar.MONTH, 1);
        assertEquals(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月", title.getText().toString());
        dialog.findViewById(R.id.dialog_negative).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Today plus {@code n} days, written as the dialog writes dates. */
    private static String day(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, n);
        // Months are shifted to start at 1 and no part is zero-padded, giving a form like Y.1.5;
        // adding days carries across month ends, so day(26) can fall in the next month.
        return c.get(Calendar.YEAR) + "." + (c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.DAY_OF_MONTH);
    }

    /** Taps the day's cell, paging on to its month when it is not shown yet. */
    private void tap(String date) {
        View calendar = dialog.findViewById(R.id.calendar);
        View cell = calendar.findViewWithTag(date);
        // findViewWithTag can also find a cell that exists but is hidden, so isShown is checked as
        // well; at most two pages forward are tried before the assertion below fails.
        for (int i = 0; i < 2 && (cell == null || !cell.isShown()); i++) {
            dialog.findViewById(R.id.iv_next).performClick();
            ShadowLooper.idleMainLooper();
            cell = calendar.findViewWithTag(date);
        }
        // The date string is the failure message, so a failure names the day that could not be
        // found.
        assertNotNull(date, cell);
        cell.performClick();
        ShadowLooper.idleMainLooper();
    }
}
