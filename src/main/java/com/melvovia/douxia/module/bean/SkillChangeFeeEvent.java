/*
 * Carries a skill id and its new fee; the constructor takes the id first.
 */
package com.melvovia.douxia.module.bean;

public class SkillChangeFeeEvent {
    public int chargeFees;
    public String skillId;

    public SkillChangeFeeEvent(String skillId, int chargeFees) {
        this.chargeFees = chargeFees;
        this.skillId = skillId;
    }
}
