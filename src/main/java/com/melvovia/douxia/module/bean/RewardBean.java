/*
 * Reward record: amounts, statuses, counts, popup texts and a nested CustomerInfo describing the
 * target. Identity is based on id alone through equals, which lets list lookups such as contains
 * or indexOf match an entry from a fresh response by its id.
 */
package com.melvovia.douxia.module.bean;

/**
  * 悬赏Bean对象
 */

public class RewardBean {
    /**
     * The sole field that equals compares; it is a primitive int, so an entry with no id reads 0.
     */
    public int id; // 悬赏id
    public double rewardMoney; // 奖励金额
    public int onlineStatus; // 在线状态（1在线，2离线）
    public String delFulfillText; // 删除后提示
    public String delPopupText; // 删除时弹出
    public String rewardRule; // 立即参与规则
    public CustomerInfo customerInfoDto; // 对象信息
    public int rewardStatus; // 悬赏人中状态(1取消后，2已认领，3已验证)
    public int monthVideoNumber; // 验证视频合格总数
    public int updateSurplusNum; // 验证视频合格剩余数量
    public String updateFulfillText; // 验证结果显示
    public String updatePopupText; // 验证时弹出
    public double beEffectiveRewardMoney; // 预计获得奖励
    public int takeEffectCountDown; // 生效剩余时间
    public String rewardRuleUrl;// 悬赏规则提示

    /**
     * A non-static inner class, so creating one directly in code needs an enclosing RewardBean
     * instance.
     */
    public class CustomerInfo { // 对象信息
        public String sex; // 性别
        public String signature;
        public String age;
        public String nickName;
        public String photo;
        public String customerId;// 用户id
        public String videoCollectFees;
        public int vipGrade; //会员等级
        public String vipStatus; //用户会员状态
        public String vipPhotoPendantUrl; //头像挂件链接
        public String remarkName;
        public String currentCity;
    }

    /**
     * Two beans with the same id are equal even when every other field differs; for example, ids 7
     * and 7 with amounts 5.0 and 9.0 compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() rather than instanceof means that an instance of a subclass never equals a
        // plain RewardBean.
        if (o == null || getClass() != o.getClass()) return false;
        RewardBean bean = (RewardBean) o;
        if (id != bean.id) {
            return false;
        }
        return true;
    }
}
