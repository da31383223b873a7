/*
 * Holds a list of customers, each with profile fields, a declaration voice URL and its long
 * duration, and a nested VIP grade and status.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class VoiceListBean {

    public List<CustomerItemListBean> customerItemList;

    public static class CustomerItemListBean {

        public String birthday;
        public String customerId;
        public CustomerCommonVipVoBean customerCommonVipVo;
        public long declarationVoiceDuration;
        public String declarationVoiceUrl;
        public String job;
        public String nickname;
        public String photoUrl;
        public String sex;

        /**
         * A separate type from the VIP holder in VoiceHateListBean, even though the fields match.
         */
        public static class CustomerCommonVipVoBean {

            public int vipGrade;
            public String vipStatus;
        }
    }
}
