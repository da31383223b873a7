/*
 * Describes one skill order: consumer and server ids, coin and income amounts, status, skill,
 * start and creation times, and the other party's name and photo. Every field is a String, even
 * numeric ones such as coin or orderStatus, so arithmetic and numeric comparison need parsing
 * first.
 */
package com.melvovia.douxia.module.bean;

public class OrderDxDetailBean {

    /**
     * chargeFees : 3
     * coin : 15
     * consumerCustomerId :
     * createTime : 2021-02-18 15:04:58
     * incomeCoin : 18
     * num : 0
     * orderNo :
     * orderStatus : 4
     * otherNickName :
     * photoUrl :
     * serverCustomerId :
     * skillChargeFeesType : 3
     * skillId : 5
     * skillName : pubg
     * startTime : 2021-02-18 15:04:58
     */

    public String chargeFees;
    public String coin;
    public String consumerCustomerId;
    public String createTime;
    public String incomeCoin;
    public String num;
    public String orderNo;
    public String orderStatus;
    public String otherNickName;
    public String photoUrl;
    public String serverCustomerId;
    public String skillChargeFeesType;
    public String skillId;
    public String skillName;
    public String startTime;
}
