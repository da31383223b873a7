/*
 * Gives area items an identity: two areas are equal only when they have the same concrete class
 * and the same id, or, when neither has an id, the same name. hashCode makes the same choice, so
 * equal areas hash alike in sets and maps.
 */
package com.melvovia.douxia.widget.framework.entity;

/**
 * Common part of province, city and county: an id and a name.
 */
public abstract class Area extends JavaBean implements LinkageItem {
    private String areaId;
    private String areaName;

    public Area() {
    }

    public Area(String areaName) {
        this.areaName = areaName;
    }

    public Area(String areaId, String areaName) {
        this.areaId = areaId;
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public Object getId() {
        return areaId;
    }

    @Override
    public String getName() {
        return areaName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two different subclasses with the same id are never equal.
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        Area other = (Area) obj;
        // If either side has an id, the ids decide, so an area with id "a" never equals one with
        // no id even when the names match.
        if (areaId != null || other.areaId != null) {
            return areaId != null && areaId.equals(other.areaId);
        }
        return areaName != null && areaName.equals(other.areaName);
    }

    @Override
    public int hashCode() {
        return areaId != null ? areaId.hashCode() : (areaName != null ? areaName.hashCode() : 0);
    }
}
