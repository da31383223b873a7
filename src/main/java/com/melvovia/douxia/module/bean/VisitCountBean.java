/*
 * Carries two visit counters, one for all visits and one for new visits.
 */
package com.melvovia.douxia.module.bean;

public class VisitCountBean {

    public int allVisitCount;

    public int newVisitCount;
}
