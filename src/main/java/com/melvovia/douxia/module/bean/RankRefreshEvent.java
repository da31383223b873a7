/*
 * Carries two ints, fatherIndex and index, to identify which ranking list to refresh.
 */
package com.melvovia.douxia.module.bean;

public class RankRefreshEvent {
    public int fatherIndex;
    public int index;

    public RankRefreshEvent(int fatherIndex, int index) {
        this.fatherIndex = fatherIndex;
        this.index = index;
    }
}
