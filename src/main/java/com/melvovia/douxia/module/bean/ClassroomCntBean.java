/*
 * Holds a single count, countNumber, which is 0 until assigned.
 */
package com.melvovia.douxia.module.bean;

public class ClassroomCntBean {

    public int countNumber;
}
