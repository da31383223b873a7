/*
 * Skill application request: customer, skill, level, a qualification photo URL, and optionally a
 * PhotoBean certificate plus three nested info objects. There are two constructors. The short one
 * sets only the four strings and leaves every object field null, while the long one fills all
 * eight. Their parameter orders differ, so check argument positions when calling them.
 */
package com.melvovia.douxia.module.bean;

public class SkillApplyBean {

        public String customerId;
        public String skillId;
        public String skillLevel;
        public String qualificationPhotoUrl;
        public PhotoBean certificationUrl;

        public CustomerBaseExamineInfoEntity customerBaseExamineInfo;

        public CustomerBaseInfoDtoEntity customerBaseInfoDto;

        public AnchorBaseInfoDtoEntity anchorBaseInfoDto;

        /**
         * This constructor takes qualificationPhotoUrl first and customerId last; the long
         * constructor takes customerId first.
         */
        public SkillApplyBean(String qualificationPhotoUrl,String skillId, String skillLevel, String customerId) {
            this.skillId = skillId;
            this.customerId = customerId;
            this.qualificationPhotoUrl = qualificationPhotoUrl;
            this.skillLevel = skillLevel;
        }

        public SkillApplyBean(String customerId, String skillId, String skillLevel, String qualificationPhotoUrl,
                              PhotoBean certificationUrl,
                              CustomerBaseExamineInfoEntity customerBaseExamineInfo, CustomerBaseInfoDtoEntity customerBaseInfoDto,
                              AnchorBaseInfoDtoEntity anchorBaseInfoDto) {
            this.customerId = customerId;
            this.skillId = skillId;
            this.skillLevel = skillLevel;
            this.qualificationPhotoUrl = qualificationPhotoUrl;
            this.certificationUrl = certificationUrl;
            this.customerBaseExamineInfo = customerBaseExamineInfo;
            this.customerBaseInfoDto = customerBaseInfoDto;
            this.anchorBaseInfoDto = anchorBaseInfoDto;
        }

}
