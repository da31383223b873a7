/*
 * Holds one nested item of guide and guide-banner strings: a common pair plus one pair per device
 * maker, each left null when absent.
 */
package com.melvovia.douxia.module.bean;

/**
 * Describe: 客服中心
 */
public class CommonBannerBean {

    public CustomerCenterHtmlPropertiesItemBean customerCenterHtmlPropertiesItem;

    public static class CustomerCenterHtmlPropertiesItemBean {
        public String commonGuideBanner;
        public String commonGuide;
        public String xiaomiGuide;
        public String xiaomiGuideBanner;
        public String oppoGuide;
        public String oppoGuideBanner;
        public String huaweiGuide;
        public String huaweiGuideBanner;
        public String vivoGuide;
        public String vivoGuideBanner;
        public String meizuGuide;
        public String meizuGuideBanner;
    }
}
