/*
 * Charge settings of a skill: an integer fee, a charge type string and a take score string.
 */
package com.melvovia.douxia.module.bean;

public class SkillJsonInfoDto {
    /**
     * chargeFees : 1
     * chargeType : CHARGE_TYPE_COIN
     * takeScore : 80
     */

    public int chargeFees;
    public String chargeType;
    public String takeScore;
}
