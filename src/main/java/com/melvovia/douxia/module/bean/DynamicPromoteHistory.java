/*
 * Holds one page of promotion records and a flag telling whether to ask for the next page. Each
 * record carries either a dynamic or a customer, chosen by promotePlateType.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

/**
 * One page of promotion records (getPromoteHistory).
 */
public class DynamicPromoteHistory {

    public List<HistoryListBean> dataList;
    /**
     * 2: more pages follow.
     */
    public int lastPageType;

    /**
     * One promotion record. promotePlateType 1 promotes a dynamic (dynamicDetailDto), 2 a person
     * (customerInfoDto).
     */
    public static class HistoryListBean {
        public int dynamicPromoteTradeId;
        public int promotePlateType;
        public int promoteStatus;
        public int promoteProductType;
        public int payPrice;
        public int rank;
        public String promoteCity;
        /**
         * DynamicsEntity keeps this value under the name orderNum.
         */
        public String orderNo;
        public int pageViewCount;
        /**
         * The promotion's dates, as strings.
         */
        public List<String> promoteDateList;
        public DynamicsEntity dynamicDetailDto;
        public TrendCustomerInfoBean customerInfoDto;
    }
}
