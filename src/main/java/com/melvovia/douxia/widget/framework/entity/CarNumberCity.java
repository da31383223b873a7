package com.melvovia.douxia.widget.framework.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter after a licence plate's province abbreviation. Two are equal when their names are,
 * which CarNumberProvince relies on to remove letters from its lists.
 */
public class CarNumberCity implements LinkageSecond<Void> {
    private String name;

    public CarNumberCity(String name) {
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

    @Override
    public List<Void> getThirds() {
        return new ArrayList<>();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CarNumberCity)) {
            return false;
        }
        String other = ((CarNumberCity) obj).name;
        return name == null ? other == null : name.equals(other);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
