/*
 * Request body holding the customer ids whose ranking info is wanted.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

/**
 * 请求ranking需要的bean
 */

public class ReqRankInfoBody {
    public List<String> customerIdList;

    /**
     * The constructor keeps the list reference it receives and does not copy it.
     */
    public ReqRankInfoBody(List<String> customerIdList) {
        this.customerIdList = customerIdList;
    }
}
