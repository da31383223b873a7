/*
 * Holds a PK challenge between an initiator and a user from the public mic list: ids, nicknames,
 * photos, sex, coins, expiry data and the VIP styles of both sides. It is Serializable and can be
 * copied with clone.
 */
package com.melvovia.douxia.module.bean;

import java.io.Serializable;

public class PkItem implements Serializable, Cloneable {

    public int challengeId;
    public String challengeCustomerId; //发起人id
    public String challengeNickName; //发起人昵称
    public String challengePhoto; //发起人头像
    public int challengeSex;//发起人性别
    public double challengeCoin;//发起人的宝石
    public String beChallengeCustomerId; //公开mic列表用户id
    public String beChallengeNickName; //公开mic列表用户昵称
    public String beChallengePhoto; //公开mic列表用户头像
    public int beChallengeSex;//公开mic列表用户性别
    public double beChallengeCoin;//公开mic列表用户的宝石
    public String message; //被邀请者接受时发送的话
    public String matchExpireTime; //过期时间
    public long matchExpireTimeStamp; //过期时在当前时间点的秒数
    public long currentTime; //当前时间
    public VipCustomer challengeVipCustomerRes; // 发起人会员样式
    public VipCustomer beChallengeVipCustomerRes; // 被挑战者会员样式

    /**
     * super.clone() makes a shallow copy, so the copy shares its String and VipCustomer references
     * with the original; only primitive fields such as the coins and timestamps are duplicated.
     * Because the class implements Cloneable, the catch is not expected to run; if it did, the
     * method would return null.
     */
    @Override
    public Object clone() {
        PkItem item = null;
        try {
            item = (PkItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return item;
    }
}
