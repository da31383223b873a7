/*
 * Fee update for a skill, with every value an int.
 */
package com.melvovia.douxia.module.bean;

public class SkillChargeUpdateBean {
    public int chargeFees;
    public int skillId;
    public int customerId;

    /**
     * The argument order is chargeFees, customerId, skillId, which differs from the field order;
     * skillId is the last argument.
     */
    public SkillChargeUpdateBean(int chargeFees, int customerId, int skillId) {
        this.chargeFees = chargeFees;
        this.customerId = customerId;
        this.skillId = skillId;
    }
}
