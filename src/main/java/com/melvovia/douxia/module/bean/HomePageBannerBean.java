/*
 * A wrapper whose list holds one page's banners.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

/**
 * The banners of a page (getBannerList, getOwnDynamicBannerList...).
 */
public class HomePageBannerBean {
    public List<HomePageBannerListBean> list;
}
