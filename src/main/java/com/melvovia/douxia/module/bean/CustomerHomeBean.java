/*
 * Gathers what a profile home page shows: base info, extended info, pet animations, watch and gift
 * summaries, relation and follow counts, label, anchor info, VIP data, a visit list and a dynamics
 * list. The nested beans are public static, so they can be created without an outer instance.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

/**
 * Describe: 用户数据
 */

public class CustomerHomeBean {

    public BaseInfoBean baseInfo;
    public CustomerExtInfoDtoEntity customerExtInfoDto;
    public PetInfoBean customerPetInfoDto;
    public WatchInfoBean watchInfo;
    public ReceiveGiftInfoBean receiveGiftInfo;
    public SendGiftInfoBean sendGiftInfo;

    public String labelApplyVideoUrl;
    public String labelApplyVideoCoverUrl;
    public String relation;
    public String followNumber;
    public LabelCustomer labelCustomerResDto;
    public AnchorBaseInfoDtoEntity anchorBaseInfoDto;
    public String vipStatus;
    public String vipIconUrl;
    public int vipGrade;
    public String blackRelation;
    public boolean ableToClickVisitListByOther;
    /**
     * Starts as "0" rather than null; followNumber has no such default and stays null when unset.
     */
    public String fansNumber = "0";
    /**
     * Null until assigned; there is no empty-list default.
     */
    public List<String> visitList;

    public TrendListData dynamicListDto;

    public static class BaseInfoBean {
        public int privateStatus;
        /**
         * An Integer, so unlike the int fields it stays null when no value is given.
         */
        public Integer plate;
        public String online;       // Y/N      在线状态
        public String photo;
        public String headUrl;
        public String callBusy;     // Y/N      忙碌状态
        public String authentication;
        public String sex;
        public String city;
        public String nickName;
        public String album;
        public String charmValue;
        public String birthday;
        public String remark;
        public String chatTheme;
        public String job;
        public String rateOfCall;
        public String videoOnOff;
        public String videoCollectFees;
    }

    public static class PetInfoBean {

        public String useAnimationUrl;
        public String outAnimationUrl;
        public String carouselAnimationUrl;
        public String charmLevelUrl;
        public List<String> petPropsUseCarouselAnimationPackages;
        public List<String> petPropsUseOutAnimationPackages;
    }

    /**
     * The receive, send and watch summaries have the same shape, an int amount and a list of image
     * addresses, but they are separate types and are not interchangeable in these fields.
     */
    public static class ReceiveGiftInfoBean {
        public int amount;
        public List<String> imageList;
    }

    public static class SendGiftInfoBean {
        public int amount;
        public List<String> imageList;
    }

    public static class WatchInfoBean {
        public int amount;
        public List<String> imageList;
    }
}
