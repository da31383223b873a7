package com.melvovia.douxia.module.bean;

import java.util.List;

public class BillListBean {


    public List<ListEntity> list;

    public static class ListEntity {
        public String id;
        public String walletBillId;
        public int customerId;
        /**
         * coin is a double while coinBefore and coinAfter are strings; parse them before
         * comparing.
         */
        public double coin;
        public int consumptionType;
        public String description;
        public String coinBefore;
        public String coinAfter;
        public long createTime;
        public String associatedSerialNo;
        /**
         * Kind of bill; 9 and 10 are counted in paper notes.
         */
        public int billType;
        /**
         * Whether the balance after the change is shown.
         */
        public boolean needShow;


    }
}
