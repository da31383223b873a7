/*
 * One row of the PK ranking: win and loss counts, win ratio, user identity and VIP style.
 */
package com.melvovia.douxia.module.bean;

/**
 * PK排行榜
 */

public class PkRankItem {

    public int winNum;
    public int loseNum;
    public String nickName;
    public int sex;
    public String customerId;
    public int winRatio;
    public String photo;
    public VipCustomer vipCustomerRes;
}
