/*
 * Static helpers built on a lenient java.util.Calendar. They turn calendar strings into {year,
 * month, day} arrays and back, list day ranges, and give month sizes, first weekdays and sortable
 * keys. Every method builds a fresh Calendar in the default time zone and clears it first, so no
 * time of day leaks into the results.
 */
package com.melvovia.douxia.widget.calendarview.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Date strings of the calendar: "year.month.day" (and "year.month" for months), month and day
 * unpadded. Parsing is lenient, so "2024.1.32" means 2024.2.1.
 */
public final class CalendarUtil {

    private CalendarUtil() {
    }

    /**
     * Parses "y.m.d" (or "y-m-d", "y/m/d"; "y.m" means the 1st) into {y, m, d}, normalising
     * overflowing days and months; null when it cannot be parsed.
     */
    public static int[] strToArray(String date) {
        if (date == null) {
            return null;
        }
        // Any of '.', '-' or '/' separates the fields, and parts past the third are ignored.
        String[] parts = date.trim().split("[.\\-/]");
        // A bare year cannot be parsed.
        if (parts.length < 2) {
            return null;
        }
        try {
            int year = Integer.parseInt(parts[0].trim());
            int month = Integer.parseInt(parts[1].trim());
            int day = parts.length > 2 ? Integer.parseInt(parts[2].trim()) : 1;
            Calendar c = Calendar.getInstance();
            c.clear();
            c.setLenient(true);
            // The lenient set lets overflow roll over: "2024.13.1" becomes 2025.1.1 and "2024.3.0"
            // becomes 2024.2.29.
            c.set(year, month - 1, day);
            return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The canonical "y.m.d" form of a date string, or the input when it cannot be parsed.
     */
    public static String formatDataString(String date) {
        int[] d = strToArray(date);
        // Turns equivalent spellings into one key, e.g. "2024-03-05" becomes "2024.3.5".
        return d == null ? date : d[0] + "." + d[1] + "." + d[2];
    }

    /**
     * Every day from startDate through endDate, both included, as "y.m.d"; empty when either is
     * missing or the end is before the start.
     */
    public static List<String> getDays(String startDate, String endDate) {
        List<String> days = new ArrayList<>();
        int[] start = strToArray(startDate);
        int[] end = strToArray(endDate);
        if (start == null || end == null) {
            return days;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(start[0], start[1] - 1, start[2]);
        Calendar last = Calendar.getInstance();
        last.clear();
        last.set(end[0], end[1] - 1, end[2]);
        // after() is false on the same day, so the end date is included; an end before the start
        // never enters the loop and gives an empty list.
        while (!c.after(last)) {
            days.add(c.get(Calendar.YEAR) + "." + (c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.DAY_OF_MONTH));
            // Adding a day rolls over months and years, e.g. from 2024.2.29 to 2024.3.1.
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * Days in a month (month 1-12).
     */
    public static int getMonthDays(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // getActualMaximum accounts for leap years: 2024.2 gives 29.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Column of the month's first day, 0 for Sunday to 6 for Saturday.
     */
    public static int getFirstWeekOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives the column
        // in a Sunday-first grid.
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Comparable key of {y, m, d}.
     */
    public static long key(int[] date) {
        // Packs the date as yyyymmdd, e.g. 2024.3.5 becomes 20240305. The ordering holds because
        // month and day stay below 100.
        return date[0] * 10000L + date[1] * 100L + date[2];
    }
}
