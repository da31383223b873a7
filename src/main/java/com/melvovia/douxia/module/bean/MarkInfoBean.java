package com.melvovia.douxia.module.bean;

/**
 * 标记bean
 */
public class MarkInfoBean {

    /**
     * photo :
     * remark :
     * nickName :
     * remarkTime : 2021-04-29 16:00:28
     * age : 24
     * vipPhotoPendantUrl :
     * labelCustomerResDto : {"labelId":3,"labelName":"电音部","status":1}
     * vipStatus : 0
     * sex : 1
     * vipGrade : 0
     * customerId :
     */

    public String photo;
    public String remark;
    public String nickName;
    public String remarkTime;
    /**
     * Age, vipStatus and sex are Strings here, while vipGrade is an int.
     */
    public String age;
    public String vipPhotoPendantUrl;
    /**
     * This nested label object can be null when the payload omits it.
     */
    public LabelCustomer labelCustomerResDto;
    public String vipStatus;
    public String sex;
    public int vipGrade;
    public String customerId;
    /**
     * Photo and sex ("1" is male) under the names the remark list reads.
     */
    public String hearUrl;
    public String sexType;

}
