package com.melvovia.douxia.widget.framework.entity;

/**
 * A county (district) of a city.
 */
public class County extends Area implements LinkageThird {
    private String cityId;

    public County() {
    }

    public County(String areaName) {
        super(areaName);
    }

    public County(String areaId, String areaName) {
        super(areaId, areaName);
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
