/*
 * Supplies the day and time-slot levels of a two-level LinkagePicker. The constructor takes the
 * start time as a string of epoch milliseconds. initFirstData builds three day entries, and
 * linkageSecondData later reads from that kept list, so initFirstData must run first.
 */
package com.melvovia.douxia.widget.framework;

import androidx.annotation.NonNull;

import com.melvovia.douxia.widget.framework.entity.OrderTimeFirst;
import com.melvovia.douxia.widget.framework.entity.OrderTimeSec;
import com.melvovia.douxia.widget.framework.entity.OrderTimeThird;
import com.melvovia.douxia.widget.framework.picker.LinkagePicker;

import java.util.ArrayList;
import java.util.List;

public class OrderTimeDataProvider implements LinkagePicker.Provider<OrderTimeFirst, OrderTimeSec, OrderTimeThird> {

    private List<OrderTimeFirst> mOrderTimeFirsts;
    /**
     * Parsed with Long.parseLong only when initFirstData runs, so a non-numeric value fails there
     * rather than in the constructor.
     */
    private String mStartTime;

    public OrderTimeDataProvider(String startTime) {
        mStartTime = startTime;
    }

    @NonNull
    @Override
    public List<OrderTimeFirst> initFirstData() {
        mOrderTimeFirsts = new ArrayList<>();
        // Only the first entry gets the start time. The other two compute their slots from the
        // current date in OrderTimeFirst.
        mOrderTimeFirsts.add(new OrderTimeFirst("今天", Long.parseLong(mStartTime)));
        mOrderTimeFirsts.add(new OrderTimeFirst("明天"));
        mOrderTimeFirsts.add(new OrderTimeFirst("后天"));
        return mOrderTimeFirsts;
    }

    @NonNull
    @Override
    public List<OrderTimeSec> linkageSecondData(int i) {
        // Each call asks the chosen day for its slots, and that list is rebuilt from the clock
        // every time.
        return mOrderTimeFirsts.get(i).getSeconds();
    }

    @Override
    public boolean isOnlyTwo() {
        return true;
    }

    @NonNull
    @Override
    public List<OrderTimeThird> linkageThirdData(int i, int i1) {
        return null;
    }

}
