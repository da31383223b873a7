package com.melvovia.douxia.module.bean;

import java.util.List;

/**
 * One skill entry as listed in SkillInfoList.skills.
 */
public class SkillInfoBean {

    /**
     * checking : false
     * skillId : 1
     * skillJsonInfo : {"chargeFees":1,"chargeType":"CHARGE_TYPE_COIN","takeScore":"80"}
     * skillName : 陪玩
     * skillPhotoUrl : www
     * skillType : xxx
     */

    public boolean checking;
    public String skillId;
    public SkillJsonInfoDto skillJsonInfo;
    public String skillName;
    public String skillPhotoUrl;
    public String skillType;//服务技能类型 SKILL_TYPE
    public String exampleUrl;//示例图片
    public String exampleContent;//示例文本
    /**
     * Holds ON or OFF per its comment; any other string matches neither state.
     */
    public String offType;//调整状态 OFF_TYPE_STATUS:ON-上架中,OFF-已下架

    /**
     * 战力排名图
     */
    public List<LevelsOpsBean> levels;
}
