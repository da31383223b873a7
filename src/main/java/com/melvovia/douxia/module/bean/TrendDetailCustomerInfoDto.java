/*
 * Smaller customer summary used inside trend detail: profile basics, label data, remark, and VIP
 * status, grade and pendant image, with no VIP icon URL.
 */
package com.melvovia.douxia.module.bean;

public class TrendDetailCustomerInfoDto {
    public int age;
    public int customerId;
    public String photo;
    public int sex;
    public String nickName;
    public LabelCustomer labelCustomerResDto;
    public String remark;
    /**
     * vipStatus : VIP_STATUS_STATE.VIP_STATUS_OPEN 开通状态
     * vipGrade : 1 等级
     * vipPhotoPendantUrl : www VIP头像挂件图片
     */

    public String vipStatus;
    public int vipGrade;
    public String vipPhotoPendantUrl;

}
