/*
 * Holds a customer list with three bottom tip texts. Each entry carries profile fields, a
 * declaration voice URL, an int top status and a nested VIP grade and status.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class VoiceHateListBean {

    public String hateBottomTips;
    public String myLikeBottomTips;
    public String targetLikeBottomTips;
    public List<CustomerItemListBean> customerItemList;

    public static class CustomerItemListBean {

        public String birthday;
        public String customerId;
        public CustomerCommonVipVoBean customerCommonVipVo;
        public String declarationVoiceUrl;
        public String job;
        public String nickname;
        public String photoUrl;
        public String sex;
        public int topStatus;

        /**
         * Same two fields as the VIP holder in VoiceListBean, but a distinct type, so instances of
         * one cannot be put where the other is expected.
         */
        public static class CustomerCommonVipVoBean {

            public int vipGrade;
            public String vipStatus;
        }
    }
}
