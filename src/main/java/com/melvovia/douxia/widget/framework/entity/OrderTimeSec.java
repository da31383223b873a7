package com.melvovia.douxia.widget.framework.entity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One start time of the order-time picker. Holds epoch milliseconds as a decimal string; the
 * wheel shows it as HH:mm.
 */
public class OrderTimeSec implements LinkageSecond<OrderTimeThird> {
    private String time;

    public OrderTimeSec(String time) {
        this.time = time;
    }

    /**
     * The epoch-millisecond string, as sent to the server.
     */
    public String getTime() {
        return time;
    }

    @Override
    public Object getId() {
        return time;
    }

    @Override
    public String getName() {
        try {
            return new SimpleDateFormat("HH:mm").format(new Date(Long.parseLong(time)));
        } catch (Exception e) {
            return time;
        }
    }

    @Override
    public List<OrderTimeThird> getThirds() {
        return new ArrayList<>();
    }
}
