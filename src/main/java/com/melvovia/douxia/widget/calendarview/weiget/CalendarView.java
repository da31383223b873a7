/*
 * A calendar pager that builds each month page on demand as rows of TextView cells. The setters
 * only store values. init() fills in defaults, turns the pending initial selection into
 * multiDates, installs a MonthAdapter, jumps to the initial month and only then adds the page
 * listener. The selection lives in multiDates as unpadded "y.m.d" strings, which page building,
 * toggling and getMultiDate all read, so a rebuilt page always shows the current selection. Month
 * positions are offsets from startMonth.
 */
package com.melvovia.douxia.widget.calendarview.weiget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melvovia.douxia.widget.calendarview.bean.DateBean;
import com.melvovia.douxia.widget.calendarview.listener.OnMultiChooseListener;
import com.melvovia.douxia.widget.calendarview.listener.OnPagerChangeListener;
import com.melvovia.douxia.widget.calendarview.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Month pages between a start and an end month; tapping a selectable day selects or deselects it
 * (several days may be selected). A day is selectable when it lies within the disable-start/end
 * range (when set) and is not in the disabled list. Configure with the setters, then call init().
 * Each day cell carries its date ("y.m.d") as its tag.
 */
public class CalendarView extends ViewPager {

    private static final int COLOR_SELECTED = Color.rgb(0xFF, 0x4F, 0x7B);

    /**
     * These are {y, m, d} arrays from strToArray. Only year and month are used for paging, so the
     * day part (1 for "y.m" strings) is ignored.
     */
    private int[] startMonth;
    private int[] endMonth;
    private int[] initMonth;
    /**
     * Inclusive bounds of the selectable range; null on a side means no limit on that side.
     */
    private int[] selectableStart;
    private int[] selectableEnd;
    private final Map<String, String> specifyMap = new HashMap<>();
    /**
     * The LinkedHashSet keeps selection order and drops duplicates; a day that is deselected and
     * selected again moves to the end.
     */
    private final Set<String> multiDates = new LinkedHashSet<>();
    private final Set<String> disableDates = new LinkedHashSet<>();
    /**
     * Held until init(), which filters it; changing it afterwards has no effect until init() runs
     * again.
     */
    private List<String> pendingMultiDates = new ArrayList<>();
    private OnMultiChooseListener onMultiChooseListener;
    private OnPagerChangeListener onPagerChangeListener;
    private int monthCount;

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * First and last month shown, as "y.m".
     */
    public CalendarView setStartEndDate(String startDate, String endDate) {
        startMonth = CalendarUtil.strToArray(startDate);
        endMonth = CalendarUtil.strToArray(endDate);
        return this;
    }

    /**
     * First and last selectable day, as "y.m.d"; a missing end leaves the range open there.
     */
    public CalendarView setDisableStartEndDate(String startDate, String endDate) {
        selectableStart = CalendarUtil.strToArray(startDate);
        selectableEnd = CalendarUtil.strToArray(endDate);
        return this;
    }

    /**
     * Text shown under given days; keys are "y.m.d".
     */
    public CalendarView setSpecifyMap(HashMap<String, String> map) {
        specifyMap.clear();
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                // Keys are normalised so that "2024.03.05" and "2024.3.5" find the same cell.
                specifyMap.put(CalendarUtil.formatDataString(e.getKey()), e.getValue());
            }
        }
        return this;
    }

    /**
     * The month shown first, as "y.m".
     */
    public CalendarView setInitDate(String initDate) {
        initMonth = CalendarUtil.strToArray(initDate);
        return this;
    }

    /**
     * Days selected at first ("y.m.d"); those that are not selectable are left out.
     */
    public CalendarView setMultiDate(List<String> dates) {
        pendingMultiDates = dates == null ? new ArrayList<String>() : new ArrayList<>(dates);
        return this;
    }

    public CalendarView setDisableDate(List<String> dates) {
        disableDates.clear();
        if (dates != null) {
            for (String d : dates) {
                disableDates.add(CalendarUtil.formatDataString(d));
            }
        }
        return this;
    }

    /**
     * Builds the month pages from the settings.
     */
    public void init() {
        // Without a start month, the current month is used.
        if (startMonth == null) {
            java.util.Calendar now = java.util.Calendar.getInstance();
            startMonth = new int[]{now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, 1};
        }
        // A missing end month, or one before the start (a negative index), shows only the start
        // month.
        if (endMonth == null || monthIndex(endMonth) < 0) {
            endMonth = startMonth;
        }
        // This counts the months from start to end, both included. For example, start 2024.11 and
        // end 2025.2 give 1 * 12 + (2 - 11) = 3, so 4 pages.
        monthCount = monthIndex(endMonth) + 1;
        multiDates.clear();
        for (String d : pendingMultiDates) {
            int[] date = CalendarUtil.strToArray(d);
            // Unparseable and unselectable initial dates are dropped, and the rest are stored in
            // canonical form.
            if (date != null && isSelectable(date)) {
                multiDates.add(date[0] + "." + date[1] + "." + date[2]);
            }
        }
        // Removes every page-change listener on this pager, including any added from outside, so
        // repeated init() calls don't stack callbacks.
        clearOnPageChangeListeners();
        setAdapter(new MonthAdapter());
        // The initial month is clamped into the page range, so months outside it open on the first
        // or last page.
        int initIndex = initMonth == null ? 0 : Math.max(0, Math.min(monthCount - 1, monthIndex(initMonth)));
        setCurrentItem(initIndex, false);
        // Added after setCurrentItem so the initial jump reports no page change.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (onPagerChangeListener != null) {
                    onPagerChangeListener.onPagerChanged(monthAt(position));
                }
            }
        });
    }

    public void lastMonth() {
        if (getCurrentItem() > 0) {
            setCurrentItem(getCurrentItem() - 1, true);
        }
    }

    public void nextMonth() {
        if (getCurrentItem() < monthCount - 1) {
            setCurrentItem(getCurrentItem() + 1, true);
        }
    }

    /**
     * The selected days, in the order they were selected.
     */
    public List<DateBean> getMultiDate() {
        List<DateBean> list = new ArrayList<>();
        for (String d : multiDates) {
            int[] date = CalendarUtil.strToArray(d);
            // Stored keys are always built from numbers, so strToArray never returns null here.
            DateBean bean = new DateBean(date[0], date[1], date[2]);
            bean.setLabel(specifyMap.get(d));
            list.add(bean);
        }
        return list;
    }

    public void setOnMultiChooseListener(OnMultiChooseListener listener) {
        this.onMultiChooseListener = listener;
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        this.onPagerChangeListener = listener;
    }

    /**
     * Whether {y, m, d} can be selected.
     */
    public boolean isSelectable(int[] date) {
        long key = CalendarUtil.key(date);
        // Both bounds are inclusive, and the disabled list is checked only for dates inside the
        // range.
        if (selectableStart != null && key < CalendarUtil.key(selectableStart)) {
            return false;
        }
        if (selectableEnd != null && key > CalendarUtil.key(selectableEnd)) {
            return false;
        }
        return !disableDates.contains(date[0] + "." + date[1] + "." + date[2]);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the height isn't exact, each page is measured with unlimited height and the tallest
        // one sets the pager's height.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            if (height == 0) {
                // Before any page exists, seven 48dp rows are reserved.
                height = (int) (7 * 48 * getResources().getDisplayMetrics().density);
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int monthIndex(int[] month) {
        // The month distance from startMonth; negative for months before it.
        return (month[0] - startMonth[0]) * 12 + (month[1] - startMonth[1]);
    }

    private int[] monthAt(int index) {
        // Counts in months since year 0, with 0-based months. For example, start 2024.11 and index
        // 3 give 24288 + 10 + 3 = 24301, which is year 2025 and month 24301 % 12 + 1 = 2.
        int total = startMonth[0] * 12 + (startMonth[1] - 1) + index;
        return new int[]{total / 12, total % 12 + 1};
    }

    private void toggle(TextView cell, int[] date) {
        String key = date[0] + "." + date[1] + "." + date[2];
        boolean selected;
        if (multiDates.contains(key)) {
            multiDates.remove(key);
            selected = false;
        } else {
            multiDates.add(key);
            selected = true;
        }
        // The cell is restyled directly because a toggle does not rebuild the page; pages built
        // later read multiDates instead.
        styleCell(cell, true, selected);
        if (onMultiChooseListener != null) {
            DateBean bean = new DateBean(date[0], date[1], date[2]);
            bean.setLabel(specifyMap.get(key));
            // The listener gets a fresh DateBean with the day's label, and true when the tap
            // selected the day.
            onMultiChooseListener.onMultiChoose(cell, bean, selected);
        }
    }

    private void styleCell(TextView cell, boolean selectable, boolean selected) {
        if (selected) {
            cell.setBackgroundColor(COLOR_SELECTED);
            cell.setTextColor(Color.WHITE);
        } else {
            cell.setBackgroundColor(Color.TRANSPARENT);
            // Unselected cells are black when selectable and light grey otherwise; the selected
            // colours override both.
            cell.setTextColor(selectable ? Color.BLACK : Color.LTGRAY);
        }
        // Mirrors the selection into the view's selected state, so state lists on the cell can
        // follow it.
        cell.setSelected(selected);
    }

    private View makeMonthView(int[] month) {
        Context context = getContext();
        int cellHeight = (int) (48 * getResources().getDisplayMetrics().density);
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        // Sunday-first weekday headings, matching the 0 = Sunday columns of getFirstWeekOfMonth.
        String[] weeks = {"日", "一", "二", "三", "四", "五", "六"};
        LinearLayout header = new LinearLayout(context);
        for (String w : weeks) {
            TextView tv = new TextView(context);
            tv.setText(w);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.GRAY);
            header.addView(tv, new LinearLayout.LayoutParams(0, cellHeight / 2, 1));
        }
        page.addView(header);
        int first = CalendarUtil.getFirstWeekOfMonth(month[0], month[1]);
        int days = CalendarUtil.getMonthDays(month[0], month[1]);
        // Rounds up to whole weeks. For example, a 31-day month starting on Friday (first = 5)
        // needs (5 + 31 + 6) / 7 = 6 rows.
        int rows = (first + days + 6) / 7;
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                // Leading and trailing cells fall outside 1..days and stay blank, with no tag and
                // no click listener.
                int day = r * 7 + c - first + 1;
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                if (day >= 1 && day <= days) {
                    final int[] date = {month[0], month[1], day};
                    String key = month[0] + "." + month[1] + "." + day;
                    String label = specifyMap.get(key);
                    // The label goes on a second line under the day number.
                    cell.setText(label == null ? String.valueOf(day) : day + "\n" + label);
                    cell.setTag(key);
                    boolean selectable = isSelectable(date);
                    styleCell(cell, selectable, multiDates.contains(key));
                    // Only selectable days get a click listener, so disabled days can't be
                    // toggled.
                    if (selectable) {
                        final TextView target = cell;
                        cell.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toggle(target, date);
                            }
                        });
                    }
                }
                row.addView(cell, new LinearLayout.LayoutParams(0, cellHeight, 1));
            }
            page.addView(row);
        }
        return page;
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return monthCount;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page view itself is the key object returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Pages are built when the ViewPager asks for them and again whenever it recreates
            // them, so each build reads the current selection and labels.
            View view = makeMonthView(monthAt(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
