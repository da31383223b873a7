package com.melvovia.douxia.widget.framework.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A province with its cities.
 */
public class Province extends Area implements LinkageFirst<City> {
    private List<City> cities = new ArrayList<>();

    public Province() {
    }

    public Province(String areaName) {
        super(areaName);
    }

    public Province(String areaId, String areaName) {
        super(areaId, areaName);
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities == null ? new ArrayList<City>() : cities;
    }

    @Override
    public List<City> getSeconds() {
        return cities;
    }
}
