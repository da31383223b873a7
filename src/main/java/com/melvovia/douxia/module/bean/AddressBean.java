/*
 * Holds a place as three plain strings, built with or without a country.
 */
package com.melvovia.douxia.module.bean;

/**
 * A place as the app keeps it: province, city and (from a location fix) country. Also posted on
 * the bus when the location is known.
 */
public class AddressBean {
    public String province;
    public String city;
    public String country;

    /**
     * Leaves country null; readers must allow for it, and toString then prints country='null'.
     */
    public AddressBean(String province, String city) {
        this.province = province;
        this.city = city;
    }

    public AddressBean(String province, String city, String country) {
        this.province = province;
        this.city = city;
        this.country = country;
    }

    /**
     * Prints all three fields quoted, so a missing value shows as the text 'null'.
     */
    @Override
    public String toString() {
        return "AddressBean{" +
                "province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                '}';
    }
}
