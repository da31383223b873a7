/*
 * Message-page banners with image, click type, jump URL, description, sort order and a local class
 * with parameters.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class MessageBannerBean {

    public List<BannerItemsBean> bannerItems;


    public static class BannerItemsBean {
        public String imageUrl;
        public String clickEventType;
        public String jumpUrl;
        public String desc;
        public int sortId;
        public String localClass;
        /**
         * Parameters come as a list of key/value pairs, not a map, so order is kept and keys may
         * repeat.
         */
        public List<LocalParamsBean> localParams;


        public static class LocalParamsBean {

            public String key;
            public String value;
        }
    }
}
