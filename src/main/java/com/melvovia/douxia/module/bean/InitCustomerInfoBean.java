/*
 * Profile setup data, with album and chat themes as wrapper objects and a boolean editCustomerInfo
 * with its message.
 */
package com.melvovia.douxia.module.bean;

public class InitCustomerInfoBean {
    public String birthday;
    public String headUrl;
    public String city;
    public String nickName;
    public PhotoUrlsBean albumUrls;
    public ChatThemeListBean chatThemeList;
    public boolean editCustomerInfo;
    public String editCustomerInfoMsg;
}
