/*
 * Holds the home grid: list gives the entries in order. The server fills their first three fields,
 * and the client fills msgNum and isMoreSkill afterwards.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

/**
 * The grid of entries at the top of the home screen (getHomeRecBanner).
 */
public class HomeRecBannerBean {

    public List<HomeRecBannerListBean> list;

    /**
     * One entry. redirectType 3 opens the activity class named by redirectUrl.
     */
    public static class HomeRecBannerListBean {
        public String title;
        public int redirectType;
        /**
         * For type 3, a fully qualified activity class name that is resolved at runtime.
         */
        public String redirectUrl;
        /**
         * Unread count shown on the entry, "" for none; set on the client.
         */
        public String msgNum;
        /**
         * True for the "more skills" entry the client appends.
         */
        public boolean isMoreSkill;
    }
}
