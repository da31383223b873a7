/*
 * Profile update payload, either in grouped form (review parts plus base info) or in flat form
 * (birthday, chat theme list, city, head image, nickname and album urls). Each constructor fills
 * one form and leaves the other null.
 */
package com.melvovia.douxia.module.bean;

public class CustomerInfoUpdateDto {
    public CustomerBaseExamineInfoEntity customerBaseExamineInfo;
    public CustomerBaseInfoDtoEntity customerBaseInfoDto;

    /**
     * Flat form that the profile editor sends instead of the grouped parts above.
     */
    public String birthday;
    public ChatThemeListBean chatThemeList;
    public String city;
    public String headUrl;
    public String nickName;
    public PhotoUrlsBean albumUrls;

    public CustomerInfoUpdateDto(CustomerBaseExamineInfoEntity customerBaseExamineInfo, CustomerBaseInfoDtoEntity customerBaseInfoDto) {
        this.customerBaseExamineInfo = customerBaseExamineInfo;
        this.customerBaseInfoDto = customerBaseInfoDto;
    }

    public CustomerInfoUpdateDto(String birthday, ChatThemeListBean chatThemeList, String city, String headUrl,
                                 String nickName, PhotoUrlsBean albumUrls) {
        this.birthday = birthday;
        this.chatThemeList = chatThemeList;
        this.city = city;
        this.headUrl = headUrl;
        this.nickName = nickName;
        this.albumUrls = albumUrls;
    }

    /**
     * Prints only the two grouped parts, so an instance made by the flat constructor prints both
     * as null.
     */
    @Override
    public String toString() {
        return "CustomerInfoUpdateDto{" +
        "customerBaseExamineInfo=" + customerBaseExamineInfo +
        ", customerBaseInfoDto=" + customerBaseInfoDto +
        '}';
        }
    }
