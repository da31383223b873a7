/*
 * Event with no fields; only its type tells receivers anything.
 */
package com.melvovia.douxia.module.bean;

public class LocationConfimEvent {


    public LocationConfimEvent() {
    }

}
