/*
 * Ranking response that holds the current user as CustomerEntity and the other rows as ListEntity
 * entries. The same class also doubles as an invite-ranking row through the no, reward and photo
 * fields, so one instance usually fills only one of these two groups of fields. The nested types
 * are static, so each can be built on its own.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class RankListBean {

    public CustomerEntity customer;
    public List<ListEntity> list;

    /**
     * As a row of an invite ranking (RankResponseData.rankingList): place, reward and photo.
     */
    public String no;
    public String reward;
    public String photo;

    /**
     * The viewing user's own entry: ranking, coin total and basic profile, without VIP or label
     * data.
     */
    public static class CustomerEntity {

        public int ranking;
        public String signature;
        public String nickName;
        public String birthday;
        public double coin;
        public String photo;
        public String customerId;
        public String sex;

    }

    /**
     * One ranked user row that adds challenge status, label and VIP display fields to the basic
     * profile fields.
     */
    public static class ListEntity {
        public int ranking;
        public String birthday;
        public String age;//年龄
        public double coin;
        public String nickName;
        public String sex;
        public String customerId;
        public String photo;
        public String signature;
        public ChallengeStatus challengeStatusDto;
        public LabelCustomer labelCustomerResDto;
        public int vipGrade; //会员等级
        public String vipStatus; //用户会员状态
        public String vipPhotoPendantUrl; //头像挂件链接

        /**
         * The output lists only the profile, ranking and coin fields; age, challengeStatusDto,
         * labelCustomerResDto and the vip fields are left out.
         */
        @Override
        public String toString() {
            return "ListEntity{" +
                    "birthday='" + birthday + '\'' +
                    ", signature='" + signature + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", sex='" + sex + '\'' +
                    ", customerId='" + customerId + '\'' +
                    ", photo='" + photo + '\'' +
                    ", ranking=" + ranking +
                    ", coin=" + coin +
                    '}';
        }
    }
}
