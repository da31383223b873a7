/*
 * Shows a date-picking dialog configured through its Builder. create inflates the calendar layout,
 * binds the views, and sets up a CalendarView that covers the current month and the two months
 * after it. Dates from tomorrow up to a caller-given last date are open for selection unless they
 * are listed as disabled. The arrow buttons page the calendar, and the title follows each page
 * change. On confirm, the chosen dates are sorted by time, formatted as year.month.day strings and
 * handed to a CalendarListener before the dialog closes. setDisableDate and setLastDate need to be
 * called before create, since both values are read there.
 */
package com.melvovia.douxia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.widget.calendarview.bean.DateBean;
import com.melvovia.douxia.widget.calendarview.listener.OnMultiChooseListener;
import com.melvovia.douxia.widget.calendarview.listener.OnPagerChangeListener;
import com.melvovia.douxia.widget.calendarview.utils.CalendarUtil;
import com.melvovia.douxia.widget.calendarview.weiget.CalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class DialogCalendar extends Dialog {

    public DialogCalendar(Context context) {
        super(context);
    }

    public DialogCalendar(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Receives the confirmed selection. The list passed in is the builder's own mSelectDate, which
     * is cleared and refilled on the next confirm, so copy it if it must be kept.
     */
    public interface CalendarListener {
        void onPositive(List<String> mList);
    }

    public static class Builder {
        public static final String TAG = "Builder";
        private Context context;
        private CalendarListener mCalendarListener;
        @BindView(R.id.iv_last)
        ImageView mIvLast;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.iv_next)
        ImageView mIvNext;
        @BindView(R.id.calendar)
        CalendarView mCalendar;
        @BindView(R.id.dialog_negative)
        Button mDialogNegative;
        @BindView(R.id.dialog_positive)
        Button mDialogPositive;
        /**
         * The most recent dialog returned by create; both the cancel and the confirm clicks
         * dismiss this one.
         */
        private DialogCalendar mDialog;
        private List<String> mDisableDate;
        private List<String> mSelectDate = new ArrayList<>();
        /**
         * Dates preselected in the calendar through setMultiDate; starts empty, and setCurrentDate
         * replaces it.
         */
        private List<String> mCurrentDate = new ArrayList<>();
        private String mLastDate;

        public Builder(Context context) {
            this.context = context;
        }


        /**
         * Each call builds a new dialog through create and shows it.
         */
        public DialogCalendar show() {
            DialogCalendar dialog = create();
            dialog.show();
            return dialog;
        }

        public DialogCalendar create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // getView then fills this dialog and binds this builder's fields.
            mDialog = new DialogCalendar(context, R.style.Dialog);
            View layout = getView(inflater, mDialog);
            mDialog.setContentView(layout);
            return mDialog;
        }

        public Builder setCalendarListener(CalendarListener calendarListener) {
            this.mCalendarListener = calendarListener;
            return this;
        }

        @NonNull
        private View getView(LayoutInflater inflater, DialogCalendar dialog) {
            View layout = inflater.inflate(R.layout.dialog_clendar, null);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.addContentView(layout, layoutParams);
            // Binding must come before the calendar setup below, because mCalendar and mTitle are
            // only filled by the binding.
            ButterKnife.bind(this, layout);
            //初始化当前日期、开始日期
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so 1 is added; for example, a month index of 2 gives
            // 3. The date strings carry no zero padding.
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);

            String currentCalendar = year + "." + month + "." + day;
            LogUtils2.log(TAG, "currentCalendar = " + currentCalendar);

            // Cloned so that adding a day leaves c untouched. On the last day of a month the add
            // rolls into the next month, and at year end into the next year.
            Calendar start = (Calendar) c.clone();
            start.add(Calendar.DAY_OF_MONTH, 1);
            String startDate = start.get(Calendar.YEAR) + "." + (start.get(Calendar.MONTH) + 1) + "." + start.get(Calendar.DAY_OF_MONTH);
            LogUtils2.log(TAG, "startDate = " + startDate + ",mLastDate =  " + mLastDate);
            HashMap map = new HashMap<String, String>();

            List<String> canSelectDates = new ArrayList<>();
            // Lists the days from tomorrow to mLastDate. Each day not found in mDisableDate is
            // formatted and later tagged as 可售. The contains check compares the raw strings from
            // getDays, so disabled dates must use that same format.
            List<String> days = CalendarUtil.getDays(startDate, mLastDate);
            LogUtils2.log(TAG, "days = " + days);
            for (int i = 0; i < days.size(); i++) {
                String date = days.get(i);
                if (!mDisableDate.contains(date)) {
                    canSelectDates.add(CalendarUtil.formatDataString(date));
                }
            }
            LogUtils2.log(TAG, "canSelectDates = " + canSelectDates);
            LogUtils2.log(TAG, "mCurrentDate = " + mCurrentDate);
            //可选日期标记为"可售"
            for (int i = 0; i < canSelectDates.size(); i++) {
                map.put(canSelectDates.get(i), "可售");
            }
            Calendar end = (Calendar) c.clone();
            // Adding two months gives the calendar's last month. From a month index of 11, this
            // lands on index 1 of the next year, shown as month 2.
            end.add(Calendar.MONTH, 2);
            // The visible range runs from the current month to end, while setDisableStartEndDate
            // limits the open days to tomorrow through mLastDate.
            mCalendar
                    .setStartEndDate(year + "." + (month), end.get(Calendar.YEAR) + "." + (end.get(Calendar.MONTH) + 1))
                    .setDisableStartEndDate(startDate, mLastDate)
                    .setSpecifyMap( map)
                    .setInitDate(year + "." + month)
                    .setMultiDate(mCurrentDate)
                    .setDisableDate(mDisableDate)
                    .init();
            mTitle.setText(year + "年" + month + "月");
            //多选或单选回调
            mCalendar.setOnMultiChooseListener(new OnMultiChooseListener() {
                @Override
                public void onMultiChoose(View view, DateBean date, boolean isClick) {

                }
            });
            // Keeps the title in step with paging; date[0] is used as the year and date[1] as the
            // month.
            mCalendar.setOnPagerChangeListener(new OnPagerChangeListener() {
                @Override
                public void onPagerChanged(int[] date) {
                    mTitle.setText("" + date[0] + "年" + date[1] + "月");
                }
            });
            return layout;
        }

        @OnClick({R.id.iv_last, R.id.iv_next, R.id.dialog_negative, R.id.dialog_positive})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_last:
                    // The arrows only page the calendar; the title then updates through the pager
                    // listener.
                    mCalendar.lastMonth();
                    break;
                case R.id.iv_next:
                    mCalendar.nextMonth();
                    break;
                case R.id.dialog_negative:
                    // Cancel closes the dialog without calling the listener.
                    mDialog.dismiss();
                    break;
                case R.id.dialog_positive:
                    // Without a listener the selection is never read, but the dialog still closes
                    // below.
                    if (null != mCalendarListener) {
                        mSelectDate.clear();
                        List<DateBean> multiDate = mCalendar.getMultiDate();
                        LogUtils2.log(TAG, multiDate.toString());
                        // Sorted ascending by DateBean.getTime through TimeSort, so the listener
                        // gets dates in time order whatever order they were tapped in.
                        Collections.sort(multiDate, new TimeSort());
                        LogUtils2.log(TAG, multiDate.toString());
                        for (int i = 0; i < multiDate.size(); i++) {
                            DateBean dateBean = multiDate.get(i);
                            // The three getSolar values are joined with dots, in the same unpadded
                            // form as the range strings.
                            String strDate = dateBean.getSolar()[0] + "." + dateBean.getSolar()[1] + "." + dateBean.getSolar()[2];
                            mSelectDate.add(strDate);
                        }
                        mCalendarListener.onPositive(mSelectDate);
                    }
                    mDialog.dismiss();
                    break;
                default:
                    break;
            }
        }

        /**
         * Orders DateBean objects by getTime, earlier first. Long.compare avoids the overflow that
         * subtracting two long values and casting the result to int could give.
         */
        public class TimeSort implements Comparator {
            /*(non-Javadoc)
             * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
             * 返回一个基本类型的整型，
             * 返回负数表示：o1 小于o2，
             * 返回0 表示：o1和o2相等，
             * 返回正数表示：o1大于o2。
             */
            @Override
            public int compare(Object o, Object o1) {
                //指定排序的逻辑
                //按照时间顺序进行比较
                DateBean c1 = (DateBean) o;
                DateBean c2 = (DateBean) o1;
                return  Long.compare(c1.getTime(), c2.getTime());
            }
        }

        /**
         * Needed before create, because getView calls contains on this list.
         */
        public Builder setDisableDate(List<String> disableDate) {
            this.mDisableDate = disableDate;
            return this;
        }

        /**
         * Last selectable date, in the same dot format as the start date. create reads it for both
         * the day list and the disabled range.
         */
        public Builder setLastDate(String lastDate) {
            this.mLastDate = lastDate;
            return this;
        }

        public Builder setCurrentDate(List<String> currentDate) {
            this.mCurrentDate = currentDate;
            return this;
        }
    }
}
