/*
 * A wrapper of DynamicHotListBean items, each an id, a type and a photo url.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

/**
 * The hot dynamics shown on the introduce page.
 */
public class HotDynamicList {

    public List<DynamicHotListBean> dynamicHotList;

    public static class DynamicHotListBean {
        /**
         * An int id, matching the int dynamicId that the share and audio calls take.
         */
        public int dynamicId;
        /**
         * 2: audio.
         */
        public int dynamicType;
        public String photo;
    }
}
