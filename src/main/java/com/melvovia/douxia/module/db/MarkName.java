/*
 * A key and remark pair with public fields, plus bean accessors that read and write the same two
 * fields. The empty constructor leaves both null until they are set.
 */
package com.melvovia.douxia.module.db;

/**
 * The signed-in user's remark (a name of their own) for another customer, as the server lists it
 * and as it is kept locally, one row per marked customer.
 */
public class MarkName {

    /** The customer the remark is for; the row's key. */
    public String markCustomerId;
    public String remark;

    public MarkName() {
    }

    /**
     * The id comes first, then the remark; both are Strings, so swapping them compiles unnoticed.
     */
    public MarkName(String markCustomerId, String remark) {
        this.markCustomerId = markCustomerId;
        this.remark = remark;
    }

    public String getMarkCustomerId() {
        return markCustomerId;
    }

    public void setMarkCustomerId(String markCustomerId) {
        this.markCustomerId = markCustomerId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
