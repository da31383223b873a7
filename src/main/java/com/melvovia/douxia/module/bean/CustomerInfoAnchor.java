/*
 * Holds an anchor profile submission in one of two forms: the grouped parts plus applyGod, or the
 * flat fields below. Each constructor fills one form and leaves the other form's fields null.
 */
package com.melvovia.douxia.module.bean;

 public class CustomerInfoAnchor {
        public CustomerBaseExamineInfoEntity customerBaseExamineInfo;
        public CustomerBaseInfoDtoEntity customerBaseInfoDto;
        public AnchorBaseInfoDtoEntity anchorBaseInfoDto;
        public int applyGod;

        /**
         * Flat form that the profile editor sends instead of the grouped parts above.
         */
        public String birthday;
        public ChatThemeListBean chatThemeList;
        public String city;
        public String headUrl;
        public String nickName;
        public PhotoUrlsBean albumUrls;

        /**
         * Leaves every flat-form field null.
         */
        public CustomerInfoAnchor(CustomerBaseExamineInfoEntity customerBaseExamineInfo, CustomerBaseInfoDtoEntity customerBaseInfoDto, AnchorBaseInfoDtoEntity anchorBaseInfoDto, int applyGod) {
            this.customerBaseExamineInfo = customerBaseExamineInfo;
            this.customerBaseInfoDto = customerBaseInfoDto;
            this.anchorBaseInfoDto = anchorBaseInfoDto;
            this.applyGod = applyGod;
        }

        /**
         * Leaves the grouped parts null and applyGod at 0.
         */
        public CustomerInfoAnchor(String birthday, ChatThemeListBean chatThemeList, String city, String headUrl,
                                  String nickName, PhotoUrlsBean albumUrls) {
            this.birthday = birthday;
            this.chatThemeList = chatThemeList;
            this.city = city;
            this.headUrl = headUrl;
            this.nickName = nickName;
            this.albumUrls = albumUrls;
        }

        /**
         * Prints only the grouped parts and applyGod, so an instance made by the flat constructor
         * prints null, null, null and 0.
         */
        @Override
        public String toString() {
            return "CustomerInfoAnchor{" +
                    "customerBaseExamineInfo=" + customerBaseExamineInfo +
                    ", customerBaseInfoDto=" + customerBaseInfoDto +
                    ", anchorBaseInfoDto=" + anchorBaseInfoDto +
                    ", applyGod=" + applyGod +
                    '}';
        }
    }
