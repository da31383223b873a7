package com.melvovia.douxia.widget.framework.entity;

/**
 * Third level of the order-time picker (unused, the picker has two levels).
 */
public class OrderTimeThird implements LinkageThird {
    private String name;

    public OrderTimeThird(String name) {
        this.name = name;
    }

    @Override
    public Object getId() {
        return name;
    }

    @Override
    public String getName() {
        return name;
    }
}
