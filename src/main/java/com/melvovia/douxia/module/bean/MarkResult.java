/*
 * Holds a saved remark text and an upperLimitFlag integer.
 */
package com.melvovia.douxia.module.bean;

public class MarkResult {

    /**
     * remark : wfgsfbv
     * upperLimitFlag : 0
     */

    public String remark;
    public int upperLimitFlag;
}
