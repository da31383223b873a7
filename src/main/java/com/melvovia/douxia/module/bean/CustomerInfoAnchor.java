package com.melvovia.douxia.module.bean;

 /**
  * Groups examine info, base info and anchor info with the applyGod value.
  */
 public class CustomerInfoAnchor {
        public CustomerBaseExamineInfoEntity customerBaseExamineInfo;
        public CustomerBaseInfoDtoEntity customerBaseInfoDto;
        public AnchorBaseInfoDtoEntity anchorBaseInfoDto;
        public int applyGod;

        /**
         * Stores the references as given, with no checks.
         */
        public CustomerInfoAnchor(CustomerBaseExamineInfoEntity customerBaseExamineInfo, CustomerBaseInfoDtoEntity customerBaseInfoDto, AnchorBaseInfoDtoEntity anchorBaseInfoDto, int applyGod) {
            this.customerBaseExamineInfo = customerBaseExamineInfo;
            this.customerBaseInfoDto = customerBaseInfoDto;
            this.anchorBaseInfoDto = anchorBaseInfoDto;
            this.applyGod = applyGod;
        }

        @Override
        public String toString() {
            // Each part prints through its own toString, and a null part prints as "null".
            return "CustomerInfoAnchor{" +
                    "customerBaseExamineInfo=" + customerBaseExamineInfo +
                    ", customerBaseInfoDto=" + customerBaseInfoDto +
                    ", anchorBaseInfoDto=" + anchorBaseInfoDto +
                    ", applyGod=" + applyGod +
                    '}';
        }
    }
