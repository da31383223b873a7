/*
 * Holds an authentication submission in grouped or flat form, each with a picture: a PhotoBean
 * certificationUrl in the grouped form and a String authenticationUrl in the flat form. Each
 * constructor fills one form only.
 */
package com.melvovia.douxia.module.bean;

 public class CustomerInfoAuthentication {
        public CustomerBaseExamineInfoEntity customerBaseExamineInfo;
        public CustomerBaseInfoDtoEntity customerBaseInfoDto;
        public PhotoBean certificationUrl;
        public int applyGod;
        public AnchorBaseInfoDtoEntity anchorBaseInfoDto;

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
         * The picture given for authentication, sent with the flat form.
         */
        public String authenticationUrl;

        /**
         * Fills the five grouped fields and leaves all flat fields, authenticationUrl among them,
         * null.
         */
        public CustomerInfoAuthentication(CustomerBaseExamineInfoEntity customerBaseExamineInfo, CustomerBaseInfoDtoEntity customerBaseInfoDto, PhotoBean certificationUrl, int applyGod, AnchorBaseInfoDtoEntity anchorBaseInfoDto) {
            this.customerBaseExamineInfo = customerBaseExamineInfo;
            this.customerBaseInfoDto = customerBaseInfoDto;
            this.certificationUrl = certificationUrl;
            this.applyGod = applyGod;
            this.anchorBaseInfoDto = anchorBaseInfoDto;
        }

        /**
         * Takes authenticationUrl as the second argument, after birthday, although the field is
         * declared last; grouped fields stay null and applyGod stays 0.
         */
        public CustomerInfoAuthentication(String birthday, String authenticationUrl, ChatThemeListBean chatThemeList,
                                          String city, String headUrl, String nickName, PhotoUrlsBean albumUrls) {
            this.birthday = birthday;
            this.authenticationUrl = authenticationUrl;
            this.chatThemeList = chatThemeList;
            this.city = city;
            this.headUrl = headUrl;
            this.nickName = nickName;
            this.albumUrls = albumUrls;
        }

        /**
         * Prints only grouped fields; certificationUrl goes through the PhotoBean's own toString
         * inside quotes, so an unset one prints as 'null'.
         */
        @Override
        public String toString() {
            return "CustomerInfoAuthentication{" +
                    "customerBaseExamineInfo=" + customerBaseExamineInfo +
                    ", customerBaseInfoDto=" + customerBaseInfoDto +
                    ", certificationUrl='" + certificationUrl + '\'' +
                    ", applyGod=" + applyGod +
                    ", anchorBaseInfoDto=" + anchorBaseInfoDto +
                    '}';
        }
    }
