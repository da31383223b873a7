/*
 * Describes the introduce page's banners: each item says what a tap does and, for a local jump,
 * carries its parameters as a list of key and value pairs rather than a map, so one key can appear
 * twice.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

/**
 * Banners of the introduce page.
 */
public class BannerListBean {

    public List<BannerItemsBean> bannerItems;

    /**
     * clickEventType "2" opens jumpUrl in a web view; "3" starts the activity class localClass
     * with localParams as String extras.
     */
    public static class BannerItemsBean {
        public String clickEventType;
        public String jumpUrl;
        public String localClass;
        public List<LocalParamsBean> localParams;

        public static class LocalParamsBean {
            public String key;
            public String value;
        }
    }

    /**
     * A banner page as BannerViewAdapter shows it.
     */
    public static class BannerBean {
        /**
         * Holds only the image url; unlike BannerItemsBean it has no tap target.
         */
        public String imgUrl;
    }
}
