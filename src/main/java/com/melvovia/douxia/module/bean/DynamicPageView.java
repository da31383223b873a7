package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getHomePageViewAdd and getDynamicPageViewAdd. No caller reads its fields.
 */
public class DynamicPageView {
}
