/*
 * A day entry for a picker that builds 15-minute time slots. Each slot is stored as a string of
 * epoch milliseconds. getSeconds picks the first instant of the day, either the supplied start or
 * a computed midnight. addOrderTime then steps forward in 15-minute increments. It reads the hour
 * from getDate's "HH:mm" text in the default time zone to decide when to stop. addOrderTime
 * returns the instant where it stopped, so a second call can pick up exactly there without adding
 * a duplicate.
 */
package com.melvovia.douxia.widget.framework.entity;

import com.melvovia.douxia.util.LogUtils2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderTimeFirst implements LinkageFirst<OrderTimeSec> {
    public static final String TAG = "OrderTimeFirst";

    String name;
    /**
     * Set only through the two-argument constructor. Only the "今天" branch reads it.
     */
    private Long mStartTime;

    public OrderTimeFirst(String name) {
        this.name = name;
    }

    public OrderTimeFirst(String name, Long startTime) {
        this.name = name;
        this.mStartTime = startTime;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Object getId() {
        return name;
    }

    @Override
    public List<OrderTimeSec> getSeconds() {
        List<OrderTimeSec> arrayList = new ArrayList<>();
        switch (name) {
            case "今天":
                String startDate = getDate(mStartTime);
                LogUtils2.log(TAG, "startDate = " + startDate);
                String[] starts = startDate.split(":");
                if (starts.length > 0) {
                    String first = starts[0];
                    // The hour from "HH:mm" is the only part used. It chooses whether the start
                    // lies in the 00 hour, which the end-of-day mode alone would cut short.
                    int startHour = Integer.parseInt(first);
                    // 起始时间在0点档时，先添加0点内的时间段，再添加到当天结束
                    if (startHour == 0) {
                        // The 00-hour pass returns the first instant outside that hour without
                        // adding it. The second pass then adds that instant first and continues to
                        // the next midnight.
                        Long endTime = addOrderTime(arrayList, true, mStartTime);
                        addOrderTime(arrayList, false, endTime);
                    } else {
                        addOrderTime(arrayList, false, mStartTime);
                    }
                }
                break;
            case "明天":
            case "后天":
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                // Setting the hour to 24 moves the lenient Calendar to 00:00 of the next day. The
                // extra day for "后天" then gives the day after that.
                calendar.set(Calendar.HOUR_OF_DAY, 24);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                if ("后天".equals(name)) {
                    calendar.add(Calendar.DATE, 1);
                }
                Date timeStart = calendar.getTime();
                LogUtils2.log(TAG, name + "timeStart = " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(timeStart));
                Long time = timeStart.getTime();
                // Starting from midnight, the first pass adds 00:00, 00:15, 00:30 and 00:45 and
                // returns 01:00. The second pass runs from 01:00 to 23:45, for 96 slots in all.
                Long endTime = addOrderTime(arrayList, true, time);
                addOrderTime(arrayList, false, endTime);
                break;
        }
        return arrayList;
    }

    /**
     * The flag picks the stop rule. When true, it records slots while the hour is 00 and returns
     * at the first non-00 step. When false, it records slots while the hour is not 00 and returns
     * at the next 00 step. Neither loop has a bound other than these hour checks. The start is
     * always added first and is never checked, and the returned instant is never added. Steps keep
     * the start's offset: from 23:10 the false mode adds 23:10, 23:25, 23:40 and 23:55, then
     * returns the instant at 00:10.
     */
    private Long addOrderTime(List<OrderTimeSec> arrayList, boolean isNextDay, Long startTime) {
        if (isNextDay) {
            // 添加0点档内每15分钟的时间段
            arrayList.add(new OrderTimeSec(String.valueOf(startTime)));
            for (long i = startTime; ; ) {
                i += (15 * 60 * 1000);
                String format = getDate(i);
                String[] time = format.split(":");
                String hour = time[0];
                // 离开0点档时，则返回
                if (Integer.parseInt(hour) != 0) {
                    return i;
                } else {
                    arrayList.add(new OrderTimeSec(String.valueOf(i)));
                }
            }
        } else {
            // 根据start返回end
            arrayList.add(new OrderTimeSec(String.valueOf(startTime)));
            for (long i = startTime; ; ) {
                i += (15 * 60 * 1000);
                String format = getDate(i);
                String[] time = format.split(":");
                String hour = time[0];
                // 如果等于 当前时间的0点时，则返回
                if (Integer.parseInt(hour) != 0) {
                    arrayList.add(new OrderTimeSec(String.valueOf(i)));
                } else {
                    return i;
                }
            }
        }
    }

    /**
     * Formats with the default time zone, so slot boundaries follow local midnight. If formatting
     * throws, it returns the initial empty string.
     */
    public String getDate(Long time) {
        SimpleDateFormat format = null;
        String d1 = "";
        try {
            // 例如：16:46
            format = new SimpleDateFormat("HH:mm");
            Date d2 = new Date(time);
            // 格式化
            d1 = format.format(d2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d1;
    }

}
