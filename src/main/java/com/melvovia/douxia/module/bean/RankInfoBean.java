/*
 * Ranking profile of one user: position, profile text, coin total, label and VIP display data.
 */
package com.melvovia.douxia.module.bean;

public class RankInfoBean {
    /**
     * The ranking position is an int, while age and sex are kept as strings.
     */
    public int ranking;
    public String customerId;
    public String nickName;
    public String birthday;
    public String signature;
    public String age;
    public String sex;
    public String photo;
    public double coin;
    public LabelCustomer labelCustomerResDto;
    public int vipGrade; //会员等级
    public String vipStatus; //用户会员状态
    public String vipPhotoPendantUrl; //头像挂件链接

}
