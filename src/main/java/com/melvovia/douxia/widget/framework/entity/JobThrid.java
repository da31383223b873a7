package com.melvovia.douxia.widget.framework.entity;

/**
 * Third level of the job picker (unused, the picker has two levels).
 */
public class JobThrid implements LinkageThird {
    private String name;

    public JobThrid(String name) {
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
