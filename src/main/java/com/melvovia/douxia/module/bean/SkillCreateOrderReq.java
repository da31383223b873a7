/*
 * Request body for creating a skill order, filled once through the constructor.
 */
package com.melvovia.douxia.module.bean;

public class SkillCreateOrderReq {

    /**
     * appointmentTime : yyyy-MM-dd HH:mm:ss
     * consumerCustomerId : 1
     * serverCustomerId : 1
     * skillId : 1
     * num : 1
     * remark : string
     */

    public String appointmentTime;
    public String consumerCustomerId;
    public String serverCustomerId;
    public String skillId;
    public int num;
    public String remark;

    /**
     * Copies its six arguments unchanged into the same-named fields with no checks, so
     * appointmentTime is expected already in the yyyy-MM-dd HH:mm:ss form.
     */
    public SkillCreateOrderReq(String appointmentTime, String consumerCustomerId, String serverCustomerId,
                               String skillId, int num, String remark) {
        this.appointmentTime = appointmentTime;
        this.consumerCustomerId = consumerCustomerId;
        this.serverCustomerId = serverCustomerId;
        this.skillId = skillId;
        this.num = num;
        this.remark = remark;
    }
}
