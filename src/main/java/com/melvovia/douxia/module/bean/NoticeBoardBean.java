/*
 * Describes one room notice-board item about a gift: payer and receiver ids and names, gift,
 * message, display time, trade id, and VIP details for each side.
 */
package com.melvovia.douxia.module.bean;

/**
 * 房间公告牌bean
 */
public class NoticeBoardBean {

    /**
     * gainCustomerId :
     * giftId :27
     * giftImage :
     * message :
     * payCustomerId :
     * payCustomerNickname :
     * showTime : 2
     * tradeId : 48
     */

    public String gainCustomerId;
    public String giftId;
    public String giftImage;
    public String message;
    public String payCustomerId;
    public String payCustomerNickname;
    public int showTime;
    public String tradeId;
    public String gainCustomerNickname;

    public VipInfo payVipCustomerRes;
    public VipInfo gainVipCustomerRes;

    public class VipInfo{
        public int vipGrade;
        public String vipIconUrl;
        public String vipStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NoticeBoardBean that = (NoticeBoardBean) o;

        return tradeId.equals(that.tradeId);
    }

}
