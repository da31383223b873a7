/*
 * Holds a list of visitor entries with profile, VIP and label details, a flag for whether others
 * may open the visit list, and a page-type value.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class VisitedBean {
    public List<DataBean> data;
    public boolean ableToClickVisitListByOther;

    public static class DataBean {
        public String nickName;
        public String customerId;
        public String birthday;
        public String date;
        public String photo;
        public String sex;
        public String vipStatus;
        public int vipGrade;
        public String vipPhotoPendantUrl;
        public LabelCustomer labelCustomerResDto;
    }

    /**
     * Starts at 0 when a VisitedBean is created, unless something else sets it.
     */
    public int lastPageType = 0;
}
