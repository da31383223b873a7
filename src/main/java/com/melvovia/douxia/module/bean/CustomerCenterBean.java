/*
 * Personal-center data: counts, balances and links held as strings, a banner list, a chat theme
 * wrapper, and booleans for review and call states.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class CustomerCenterBean {

    public int plateType;
    public String attentionCount;
    public String earnCheatsUrl;
    public List<BannerEntity> banner;

    public String fanCount;
    public String stampIntroductionUrl;

    public String customerId;
    public String gainsBal;
    public String harassSwitchStatus;
    public String headUrl;
    public String videoCollectFees;
    public String noteCount;
    /**
     * Nested as a ChatThemeListBean object, so the theme strings sit one level down, in its
     * chatTheme list.
     */
    public ChatThemeListBean chatThemeList;
    public String currentCity;
    public String nickName;
    public String birthday;
    public String rechargeBal;
    public String sexType;
    public boolean selfCertificationIng;
    public boolean certification;
    public boolean customerInfoCheckIng;
    public boolean videoOnOff;

}
