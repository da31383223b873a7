/*
 * Holds a location as strings, namely city, province, country and coordinates, with latitude and
 * longitude kept as text rather than numbers.
 */
package com.melvovia.douxia.module.bean;

public class CurrentLocation {

    public String currentCity;
    public String latitude;
    public String longitude;
    public String currentCountry;
    public String currentProvince;

    /**
     * Parameters run province, city, latitude, longitude, country, unlike the field order; for
     * example, new CurrentLocation(p, c, lat, lng, ctry) puts p in currentProvince.
     */
    public CurrentLocation(String currentProvince, String currentCity, String latitude, String longitude, String currentCountry) {
        this.currentProvince = currentProvince;
        this.currentCity = currentCity;
        this.latitude = latitude;
        this.longitude = longitude;
        this.currentCountry = currentCountry;
    }


    /**
     * Prints the fields in declaration order, with city first and province last.
     */
    @Override
    public String toString() {
        return "CurrentLocation{" +
                "currentCity='" + currentCity + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", currentCountry='" + currentCountry + '\'' +
                ", currentProvince='" + currentProvince + '\'' +
                '}';
    }
}
