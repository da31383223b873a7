/*
 * A value object for one calendar day: the date as {year, month, day} plus an optional label.
 * Equality and hashing use only the three numbers, so beans built in different places compare
 * equal and work as map keys.
 */
package com.melvovia.douxia.widget.calendarview.bean;

import java.util.Calendar;

/**
 * One day of the calendar.
 */
public class DateBean {
    /** {year, month (1-12), day}. */
    private int[] solar;
    /** Text shown under the day number (from the specify map), or null. */
    private String label;

    public DateBean(int year, int month, int day) {
        this.solar = new int[]{year, month, day};
    }

    public int[] getSolar() {
        return solar;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Midnight of the day in the default time zone, in epoch milliseconds.
     */
    public long getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Calendar months are 0-based, hence month - 1, and clear() first zeroes the time fields
        // so the result is midnight.
        c.set(solar[0], solar[1] - 1, solar[2]);
        return c.getTimeInMillis();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DateBean)) {
            return false;
        }
        int[] other = ((DateBean) o).solar;
        return solar[0] == other[0] && solar[1] == other[1] && solar[2] == other[2];
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals. For example, 2024.3.5 gives (26312 + 3) * 32 + 5 =
        // 842085.
        return (solar[0] * 13 + solar[1]) * 32 + solar[2];
    }

    @Override
    public String toString() {
        // This is the same unpadded form the calendar uses as keys, e.g. "2024.3.5".
        return solar[0] + "." + solar[1] + "." + solar[2];
    }
}
