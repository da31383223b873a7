/*
 * Holds the relation string and a nested customer view with id, nickname, photo, sex, label, video
 * fee and VIP fields.
 */
package com.melvovia.douxia.module.bean;

/**
 * Describe: 个人基本信息
 */
public class CustomerBaseInfo {

    public String relation;
    public CustomerInfoEntity customerInfoViewDto;

    public static class CustomerInfoEntity {

        public String customerId;
        public String nickName;
        public String photo;
        public String sex;
        public LabelCustomer labelCustomerResDto;
        public String videoCollectFees;
        public String vipStatus;
        public String vipPhotoPendantUrl;
        public int vipGrade;
    }
}
