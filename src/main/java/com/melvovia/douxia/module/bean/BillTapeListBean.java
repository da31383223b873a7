/*
 * Holds one page of bill records for the paper balance.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

/**
 * One page of paper (note) bill records.
 */
public class BillTapeListBean {

    public List<ListBean> list;

    public static class ListBean {
        public String description;
        /**
         * Time of the record as a long number.
         */
        public long createTime;
        /**
         * Change of the balance; positive is income.
         */
        public double coin;
        /**
         * The balance after the change, kept as text while coin is a double.
         */
        public String coinAfter;
        /**
         * Whether the balance after the change is shown.
         */
        public boolean needShow;
    }
}
