/*
 * Builds preconfigured pickers without showing them, so the caller shows each one when ready.
 * Option pickers wrap a string array. The date picker's range is computed from today's date. The
 * linkage pickers take their levels from data providers, with the order-time provider seeded by
 * the order's first possible time, and each gets a title.
 */
package com.melvovia.douxia.util;

import android.content.Context;

import com.melvovia.douxia.widget.framework.JobDataProvider;
import com.melvovia.douxia.widget.framework.OrderTimeDataProvider;
import com.melvovia.douxia.widget.framework.entity.JobFirst;
import com.melvovia.douxia.widget.framework.entity.JobSecond;
import com.melvovia.douxia.widget.framework.entity.JobThrid;
import com.melvovia.douxia.widget.framework.entity.OrderTimeFirst;
import com.melvovia.douxia.widget.framework.entity.OrderTimeSec;
import com.melvovia.douxia.widget.framework.entity.OrderTimeThird;
import com.melvovia.douxia.widget.framework.picker.DatePicker;
import com.melvovia.douxia.widget.framework.picker.LinkagePicker;
import com.melvovia.douxia.widget.framework.picker.OptionPicker;

import java.util.Calendar;

/**
 * Makes the app's pickers (not yet shown).
 */
public class LinkagePickerHelper {

    /** Birthdays give an age of at least this many years. */
    private static final int MIN_AGE = 18;
    /** Birthdays go back at most this many years. */
    private static final int MAX_AGE = 100;

    private LinkagePickerHelper() {
    }

    public static OptionPicker createOptionPicker(Context context, String[] items) {
        return new OptionPicker(context, items);
    }

    /**
     * Returns the same picker as createOptionPicker; the two names are interchangeable.
     */
    public static OptionPicker createPicker(Context context, String[] items) {
        return createOptionPicker(context, items);
    }

    /**
     * A birthday picker from 100 years ago up to the day 18 years ago.
     */
    public static DatePicker createDatePicker(Context context) {
        DatePicker picker = new DatePicker(context);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, while the range start passes 1, 1 for the first of
        // January. Adding 1 keeps both ends on 1-12 months.
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        // Example: with the current year Y and today 15 March, the range runs from 1 January of
        // Y-100 to 15 March of Y-18. A birthday of 16 March in Y-18 cannot be picked.
        picker.setRangeStart(year - MAX_AGE, 1, 1);
        picker.setRangeEnd(year - MIN_AGE, month, day);
        // Labels the three columns year, month and day.
        picker.setLabel("年", "月", "日");
        return picker;
    }

    /**
     * The job picker: trade, then job.
     */
    public static LinkagePicker<JobFirst, JobSecond, JobThrid> createJobPicker(Context context) {
        // The provider supplies the entries of every level; the picker is generic over the three
        // level types.
        LinkagePicker<JobFirst, JobSecond, JobThrid> picker = new LinkagePicker<>(context, new JobDataProvider());
        picker.setTitleText("选择职业");
        return picker;
    }

    /**
     * The service time picker: day, then time, from the order's first possible time.
     */
    public static LinkagePicker<OrderTimeFirst, OrderTimeSec, OrderTimeThird> createOrderTimePicker(Context context, String firstTime) {
        // firstTime is passed unchanged to the provider, which builds the day and time entries
        // from it.
        LinkagePicker<OrderTimeFirst, OrderTimeSec, OrderTimeThird> picker =
                new LinkagePicker<>(context, new OrderTimeDataProvider(firstTime));
        picker.setTitleText("选择服务时间");
        return picker;
    }
}
