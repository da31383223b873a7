/*
 * Minimal skill entry: numeric id, display name and photo URL.
 */
package com.melvovia.douxia.module.bean;

public class SkillItem {

    /**
     * skillId : 13
     * skillName : 唱歌
     */

    public int skillId;
    public String skillName;
    public String skillPhotoUrl;
}
