/*
 * Gathers the user's profile parts, labels, balances, banners and center settings in one response,
 * each in a bean of its own.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

/**
 * Everything the mine screen shows about the user (findCustomerInfo).
 */
public class FindCusResultBean {
    /**
     * "1" is male.
     */
    public String sex;
    public CustomerInfoBean customerInfo;
    public AnchorBaseInfoDtoEntity anchorBaseInfoDto;
    public CustomerExtInfoDtoEntity customerExtInfoDto;
    public LabelCustomer labelCustomerResDto;
    /**
     * The balances and the note count.
     */
    public AccountEntity account;
    public List<BannerEntity> banner;
    public CustomerCenterHtmlPropertiesItem customerCenterHtmlPropertiesItem;
}
