package com.melvovia.douxia.module.bean;

import java.util.List;

public class TopicListBannerBean {

    public List<ListBean> list;

    /**
     * One banner entry; redirectType is an int code while redirectTypeText carries its label.
     */
    public static class ListBean {

        /**
         * description : Banner描述
         * id : long(主键id)
         * imgUrl : static-1533612435375.jpeg
         * param : string
         */

        public String description;
        public int id;
        public String imgUrl;
        public String param;
        /**
         * redirectType 跳转类型 ：0无，1应用内跳转，
         * 2应用内跳转h5页面，3跳转h5页面 BANNER_REDIRECT_TYPE_STATE
         * redirectTypeText ： 跳转描述 跳转类型 ：0无，1应用内跳转，2应用内跳转h5页面，3跳转h5页面 BANNER_REDIRECT_TYPE_STATE
         */
        public int redirectType;
        public String redirectTypeText;

        /**
         * 跳转类型是h5页面，跳转链接
         */
        public String redirectUrl;
        /**
         * Area type and its text come as a code and label pair, both strings.
         */
        public String showAreaType;
        public String showAreaTypeText;
        public String title;
    }
}
