/*
 * Holds one long timestamp, currentTimeStamp, which is 0 until assigned.
 */
package com.melvovia.douxia.module.bean;

public class CurrentTime {

    public long currentTimeStamp;
}
