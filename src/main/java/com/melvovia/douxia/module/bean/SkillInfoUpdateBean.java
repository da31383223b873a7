/*
 * Update request for one skill: customer and skill ids, a qualification photo URL and nested skill
 * details.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class SkillInfoUpdateBean {

    /**
     * customerId : 1
     * qualificationPhotoUrl : string
     * skillId : 1
     */

    public int customerId;
    public String qualificationPhotoUrl;
    public int skillId;

    public SkillJsonInfoBean skillJsonInfo;

    /**
     * Nested details: features, position and regional are lists of integers, while level is a
     * single string.
     */
    public static class SkillJsonInfoBean {
        public List<Integer> features;

        public String level;

        public List<Integer> position;

        public List<Integer> regional;
    }

}
