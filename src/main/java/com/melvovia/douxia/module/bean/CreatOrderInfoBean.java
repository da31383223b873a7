/*
 * Order-creation data: the other party's first time, nickname, photo and skill name, plus a nested
 * record of the skill's charges, score and level.
 */
package com.melvovia.douxia.module.bean;

public class CreatOrderInfoBean {

    public String firstTime;
    public String nickName;
    public String photo;
    public String skillName;
    public CustomerSkillJsonInfoBean customerSkillJsonInfo;

    public static class CustomerSkillJsonInfoBean {
        public int chargeFees;
        public int takeScore;
        public int level;
        public String chargeType;
    }
}
