package com.melvovia.douxia.widget.framework.picker;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Year / month / day picker within a range (by default 1950-01-01 to today). The listener gets
 * the year as four digits and month and day as two digits, e.g. "1990", "05", "08".
 */
public class DatePicker extends BasePicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private int startYear = 1950, startMonth = 1, startDay = 1;
    private int endYear, endMonth, endDay;
    private int selectedYear, selectedMonth, selectedDay;
    private String yearLabel = "年", monthLabel = "月", dayLabel = "日";
    private OnYearMonthDayPickListener onDatePickListener;
    private NumberPicker yearWheel, monthWheel, dayWheel;

    public DatePicker(Context context) {
        super(context);
        Calendar now = Calendar.getInstance();
        endYear = now.get(Calendar.YEAR);
        endMonth = now.get(Calendar.MONTH) + 1;
        endDay = now.get(Calendar.DAY_OF_MONTH);
        selectedYear = endYear;
        selectedMonth = endMonth;
        selectedDay = endDay;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.onDatePickListener = listener;
    }

    public void setLabel(String year, String month, String day) {
        yearLabel = year;
        monthLabel = month;
        dayLabel = day;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
        setSelectedItem(selectedYear, selectedMonth, selectedDay);
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
        setSelectedItem(selectedYear, selectedMonth, selectedDay);
    }

    /**
     * Selects a date; a date outside the range is moved to the nearest end, an invalid day to the
     * month's last day.
     */
    public void setSelectedItem(int year, int month, int day) {
        long wanted = key(year, month, day);
        if (wanted < key(startYear, startMonth, startDay)) {
            year = startYear;
            month = startMonth;
            day = startDay;
        } else if (wanted > key(endYear, endMonth, endDay)) {
            year = endYear;
            month = endMonth;
            day = endDay;
        }
        selectedYear = year;
        selectedMonth = Math.max(minMonth(year), Math.min(month, maxMonth(year)));
        selectedDay = Math.max(minDay(year, selectedMonth), Math.min(day, maxDay(year, selectedMonth)));
        refreshWheels();
    }

    public String getSelectedYear() {
        return String.valueOf(selectedYear);
    }

    public String getSelectedMonth() {
        return fillZero(selectedMonth);
    }

    public String getSelectedDay() {
        return fillZero(selectedDay);
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        yearWheel = newWheel();
        monthWheel = newWheel();
        dayWheel = newWheel();
        layout.addView(yearWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(monthWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(dayWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        refreshWheels();
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setSelectedItem(startYear + newVal, selectedMonth, selectedDay);
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setSelectedItem(selectedYear, minMonth(selectedYear) + newVal, selectedDay);
            }
        });
        dayWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setSelectedItem(selectedYear, selectedMonth, minDay(selectedYear, selectedMonth) + newVal);
            }
        });
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    private void refreshWheels() {
        if (yearWheel == null) {
            return;
        }
        setWheelValues(yearWheel, labels(startYear, endYear, yearLabel, false), selectedYear - startYear);
        int m0 = minMonth(selectedYear);
        setWheelValues(monthWheel, labels(m0, maxMonth(selectedYear), monthLabel, true), selectedMonth - m0);
        int d0 = minDay(selectedYear, selectedMonth);
        setWheelValues(dayWheel, labels(d0, maxDay(selectedYear, selectedMonth), dayLabel, true), selectedDay - d0);
    }

    private int minMonth(int year) {
        return year == startYear ? startMonth : 1;
    }

    private int maxMonth(int year) {
        return year == endYear ? endMonth : 12;
    }

    private int minDay(int year, int month) {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    private int maxDay(int year, int month) {
        int days = daysOf(year, month);
        return year == endYear && month == endMonth ? Math.min(endDay, days) : days;
    }

    private static int daysOf(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static long key(int year, int month, int day) {
        return year * 10000L + month * 100L + day;
    }

    private static String[] labels(int from, int to, String label, boolean zero) {
        int n = Math.max(0, to - from + 1);
        String[] out = new String[n];
        for (int i = 0; i < n; i++) {
            int v = from + i;
            out[i] = (zero ? fillZero(v) : String.valueOf(v)) + label;
        }
        return out;
    }

    private static String fillZero(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
