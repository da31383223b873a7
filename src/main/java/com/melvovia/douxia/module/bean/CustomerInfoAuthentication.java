package com.melvovia.douxia.module.bean;

 /**
  * Same grouping as CustomerInfoAnchor, plus a certification photo.
  */
 public class CustomerInfoAuthentication {
        public CustomerBaseExamineInfoEntity customerBaseExamineInfo;
        public CustomerBaseInfoDtoEntity customerBaseInfoDto;
        public PhotoBean certificationUrl;
        public int applyGod;
        public AnchorBaseInfoDtoEntity anchorBaseInfoDto;

        /**
         * applyGod comes fourth here but last in CustomerInfoAnchor's constructor.
         */
        public CustomerInfoAuthentication(CustomerBaseExamineInfoEntity customerBaseExamineInfo, CustomerBaseInfoDtoEntity customerBaseInfoDto, PhotoBean certificationUrl, int applyGod, AnchorBaseInfoDtoEntity anchorBaseInfoDto) {
            this.customerBaseExamineInfo = customerBaseExamineInfo;
            this.customerBaseInfoDto = customerBaseInfoDto;
            this.certificationUrl = certificationUrl;
            this.applyGod = applyGod;
            this.anchorBaseInfoDto = anchorBaseInfoDto;
        }

        @Override
        public String toString() {
            // certificationUrl is a PhotoBean, and its toString output is wrapped in quotes here.
            return "CustomerInfoAuthentication{" +
                    "customerBaseExamineInfo=" + customerBaseExamineInfo +
                    ", customerBaseInfoDto=" + customerBaseInfoDto +
                    ", certificationUrl='" + certificationUrl + '\'' +
                    ", applyGod=" + applyGod +
                    ", anchorBaseInfoDto=" + anchorBaseInfoDto +
                    '}';
        }
    }
