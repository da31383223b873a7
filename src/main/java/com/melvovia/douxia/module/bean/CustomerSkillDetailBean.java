/*
 * Skill detail for a customer: city, relation, status, qualification and example media, skill
 * name, keyword ids, a nested profile view, and the skill's pricing with its option lists.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

/**
 * Describe: 安排技能
 */

public class CustomerSkillDetailBean {
    public String city;
    public String relation;
    public String customerSkillStatus;
    public String qualificationPhotoUrl;
    public String exampleUrl;
    public String exampleContent;
    public String skillName;
    public List<Integer> keyWordIds;

    public CustomerInfoViewDtoBean customerInfoViewDto;
    public SkillJsonInfoBean skillJsonInfo;

    /**
     * The features, positions and regional lists hold ContentsBean options; level is a String
     * here, while CreatOrderInfoBean holds it as an int.
     */
    public static class SkillJsonInfoBean {
        public int chargeFees;
        public String chargeType;
        public int takeScore;
        public String level;
        public List<ContentsBean> features;
        public List<ContentsBean> positions;
        public List<ContentsBean> regional;
    }

    /**
     * Here vipGrade is a String, and sex and videoCollectFees are ints, the reverse of their types
     * in CustomerBaseInfo.
     */
    public static class CustomerInfoViewDtoBean {
        public String vipGrade;
        public String vipIconUrl;
        public String vipStatus;
        public String nickName;
        public String photo;
        public String birthday;
        public int sex;
        public String customerId;
        public String chatTheme;
        public boolean followMySelf;
        public String job;
        public int videoCollectFees;
        public int age;
    }
}
