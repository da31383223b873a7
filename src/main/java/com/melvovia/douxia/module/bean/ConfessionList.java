/*
 * Confession list payload: the viewed customer's profile, a total, and entries that each pair a
 * loveNum with a profile.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class ConfessionList  {

    public CustomerCommonViewDtoBean customerCommonViewDto;
    public int total;
    public List<BeLoveDtoListBean> beLoveDtoList;


    /**
     * This profile type appears both at top level and inside each BeLoveDtoListBean; chatTheme and
     * albumUrls arrive as objects wrapping lists, not as bare lists.
     */
    public static class CustomerCommonViewDtoBean {
        public int activeTime;
        public ChatThemeBean chatTheme;
        public String photo;
        public String city;
        public String sex;
        public String customerId;
        public int age;
        public AlbumUrlsBean albumUrls;
        public String nickName;
        public String birthday;
        /**
         * A double here, while CustomerCenterBean and NearBean carry videoCollectFees as a string.
         */
        public double videoCollectFees;

        public static class ChatThemeBean {

            public List<String> chatTheme;
        }

        public static class AlbumUrlsBean {

            public List<String> imgUrls;
        }
    }

    public static class BeLoveDtoListBean {

        public int loveNum;
        public CustomerCommonViewDtoBean customerCommonViewDto;

    }
}
