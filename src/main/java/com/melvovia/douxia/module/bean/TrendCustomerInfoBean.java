/*
 * Customer summary shown with trend posts: photo, sex, age, id, nickname, signature, label data,
 * chat theme, city, view count, remark and VIP display fields.
 */
package com.melvovia.douxia.module.bean;

public class TrendCustomerInfoBean {
    public String photo;
    public int sex;
    public int age;
    public int customerId;
    public String nickName;
    public String signature;
    public LabelCustomer labelCustomerResDto;

    public String chatTheme;
    public String currentCity;
    public int pageViewCount;
    public String remark;
    /**
     * vipStatus : VIP_STATUS_STATE.VIP_STATUS_OPEN 开通状态
     * vipGrade : 1 等级
     * vipIconUrl : www VIP图标
     * vipPhotoPendantUrl : www VIP头像挂件图片
     */

    public String vipStatus;
    /**
     * vipGrade is an integer level; the other VIP fields are strings.
     */
    public int vipGrade;
    public String vipIconUrl;
    public String vipPhotoPendantUrl;


}
