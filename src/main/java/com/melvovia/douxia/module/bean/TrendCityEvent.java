/*
 * Carries one city query status value, set once by the constructor.
 */
package com.melvovia.douxia.module.bean;

public class TrendCityEvent {
    public int mustCityQueryStatus;

    public TrendCityEvent(int status) {
        this.mustCityQueryStatus = status;
    }
}
