package com.melvovia.douxia.widget.framework.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Second level of the job picker: a trade within a category.
 */
public class JobSecond implements LinkageSecond<JobThrid> {
    private String name;

    public JobSecond(String name) {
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

    /**
     * The job picker has two levels, so there are no thirds.
     */
    @Override
    public List<JobThrid> getThirds() {
        return new ArrayList<>();
    }
}
