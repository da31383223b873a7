/*
 * Serializable, so the profile beans that hold it can be serialized with it; 3 is the only
 * labelStatus value given a meaning.
 */
package com.melvovia.douxia.module.bean;

import java.io.Serializable;

/**
 * A customer's tag as the profile beans carry it under labelCustomerResDto.
 */
public class LabelCustomer implements Serializable {
    public String labelName;
    /**
     * 3 means the tag is not shown (callers hide it on 3).
     */
    public int labelStatus;
}
