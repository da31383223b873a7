/*
 * One page of group message records, together with the total count across all pages.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class RecordListBean {

    public int totalCount;
    public List<GroupIMBean> recordList;

    /**
     * A non-static inner class, so creating one directly in code needs an existing RecordListBean
     * instance.
     */
    public class GroupIMBean {
        public String id;
        public String sendTargetNum;
        public String contentText;
        public String sendTime;
    }
}
