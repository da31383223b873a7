/*
 * Response listing grab-call offers, each with ids, a head image and a price as strings.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class GrabCallListBean {
    /**
     * Non-static inner class, so creating one by hand needs an enclosing GrabCallListBean
     * instance.
     */
    public class GrabCallBean{
        public String customerId;
        public String serialNum; // 抢叫id
        public String begCallNo; // 约聊编号
        public String headUrl;
        public String price;
    }
    public List<GrabCallBean> grabCallDtoList;
}
