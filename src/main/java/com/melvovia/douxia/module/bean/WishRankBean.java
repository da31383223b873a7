/*
 * Holds a wish ranking: the user's rank and achieved count as strings, plus entries that each pair
 * a profile with an int achieved count.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class WishRankBean {

    public String myRanking;
    public String myWishAchieveNumber;
    public List<WishRankListBean> wishRankingList;

    /**
     * Non-static, unlike CustomerInfoEntity, so creating one directly in Java needs an enclosing
     * WishRankBean instance.
     */
    public class WishRankListBean {

        public CustomerInfoEntity customerCommonViewDto;
        public int wishAchieveNumber;
    }


    /**
     * Static, so it can be created without an outer instance.
     */
    public static class CustomerInfoEntity {

        public int age;
        public String customerId;
        public String nickName;
        public String photo;
        public String sex;
        public String vipStatus;
        public int vipGrade;
        public String vipPhotoPendantUrl;

        public String signature;
        public LabelCustomer labelCustomerResDto;
    }
}
