/*
 * Wraps the list of skills, each a SkillInfoBean shaped like the sample below.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class SkillInfoList {

    /**
     * skills : [{"checking":false,"skillId":1,"skillJsonInfo":{"chargeFees":1,"chargeType":"CHARGE_TYPE_COIN","takeScore":"80"},"skillName":"陪玩","skillPhotoUrl":"www","skillType":"xxx"}]
     */


    public List<SkillInfoBean> skills;
}
