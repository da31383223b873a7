/*
 * Models one page of new followers: lastPageType and a list of entries, each with profile, VIP,
 * relation and LabelCustomer fields.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class NewFansListBean {


    /**
     * lastPageType : 0
     * myNewFansItemList : [{"birthday":"","customerId":"","nickName":"","photo":"","relation":0,"sex":0,"updateTime":"","vipGrade":0,"vipStatus":""}]
     */

    public int lastPageType;
    public List<MyNewFansItemListBean> myNewFansItemList;

    /**
     * Static nested, so instances need no enclosing NewFansListBean, unlike MessageLogBean's inner
     * classes.
     */
    public static class MyNewFansItemListBean {

        public String birthday;
        public String customerId;
        public String nickName;
        public String photo;
        public int relation;
        public int sex;
        public String updateTime;
        public int vipGrade;
        public String vipStatus;
        public String vipPhotoPendantUrl;
        public LabelCustomer labelCustomerResDto;
    }

}
