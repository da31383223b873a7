package com.melvovia.douxia.module.bean;

import java.util.List;

/**
 * Full detail of one dynamic with its customer info, media and the lists of listens, gifts, likes
 * and reviews.
 */
public class TrendDetailData {
    public String keyWord;
    public int keyWordId;
    public int topicId;
    public String topicTitle;

    /**
     * 正常数据：USER_FEEL_TYPE_STATE：IMG（1, "图文"）, VOICE(2, "音频"):
     * 10：删除
     * <p>
     * //审核状态 FEEL_STATUS_STATE ：待审核（WAIT_REVIEW, "待审核"），审核通过（REVIEW_PASS, "审核通过"），审核未通过（REVIEW_NOT_PASS, "审核未通过"），人工下架（ARTIFICIAL_OFF, "人工下架）",自动下架（AUTOMATIC_OFF, "自动下架]"})
     */
    public int dynamicStatus;
    /**
     * Text form of dynamicStatus, sent alongside the code.
     */
    public String dynamicStatusText;
    public String createdDate;
    public int dynamicId;
    public String dynamicText;
    public int dynamicType;
    public int giftCount;
    public int likeCount;
    public int reviewCount;
    public int listenVoiceCount;
    public int pageViewCount;
    public int shareCount;
    public String lastModifiedDate;
    public TrendDetailCustomerInfoDto customerInfoDto;
    public boolean likeMySelf;
    public boolean followMySelf;
    /**
     * address and imgUrl are nested objects, so a missing one leaves the field null rather than
     * empty.
     */
    public AddressEntity address;
    public ImgUrlEntity imgUrl;
    public String voiceUrl;
    public int voiceTime;
    public String voiceBackgroudImageUrl;


    /**
     * All list fields below stay null unless filled; none has an empty default.
     */
    public List<TrendCustomerInfoBean> customerInfoDOList;

    public List<DynamicListenItemsEntity> dynamicVoiceListenList;

    public List<DynamicGiftsEntity> dynamicGifts;
    public List<DynamicLikeItemsEntity> dynamicLikeItems;
    public List<DynamicReviewsEntity> dynamicReviews;


    /**
     * One listener entry of a voice dynamic with its listen time.
     */
    public static class DynamicListenItemsEntity {

        public int dynamicVoiceListId;
        /**
         * age : 18 年龄
         * customerId : 1 用户id
         * nickName : 昵称
         * photo : 头像
         * remark : 备注
         * sex : SEX_TYPE_STATE 性别（MALE, "男"）,（FEMALE, "女"),("所有")
         */
        public TrendDetailCustomerInfoDto customerInfo;

        /**
         * listenTime : 2018-10-30 13:54:45 收听时间
         */

        public String listenTime;

    }

    /**
     * One like entry; the customer is in customerInfoDtoLike, not customerInfo as in the other
     * entries.
     */
    public static class DynamicLikeItemsEntity {
        /**
         * age : int32  年龄
         * customerId : int32  用户id
         * nickName : string  昵称
         * photo : string  头像地址
         * sex : SEX_TYPE_STATE 性别（MALE, "男"）,（FEMALE, "女"),("所有")
         */
        public TrendDetailCustomerInfoDto customerInfoDtoLike;

        /**
         * createdDate : 2018-11-30 13:54:45 创建日期
         * dynamicLikeId : int32 动态点赞id
         * lastModifiedDate : 2018-11-30 13:54:45 最后修改日期
         */

        public String createdDate;
        public int dynamicLikeId;
        public String lastModifiedDate;

    }


    /**
     * Wraps the image list in an object rather than a bare array.
     */
    public static class ImgUrlEntity {
        public List<String> imgUrls;
    }

    public static class AddressEntity {
        public String province;
        public String city;
    }

    /**
     * One gift record: the gift itself, the customer info and the trade ids.
     */
    public static class DynamicGiftsEntity {


        public GiftItemEntity giftItem;
        /**
         * createdDate : 2018-10-30 13:54:45 创建日期
         */

        public String createdDate;
        public int dynamicGiftId;
        public int giftTradeId;
        /**
         * lastModifiedDate : 2018-10-30 13:54:45 最后修改日期
         */

        public String lastModifiedDate;
        /**
         * age : 18 年龄
         * customerId : 1 用户id
         * nickName : 昵称
         * photo : 头像
         * remark : 备注
         * sex : SEX_TYPE_STATE 性别（MALE, "男"）,（FEMALE, "女"),("所有")
         */

        public TrendDetailCustomerInfoDto customerInfo;

        /**
         * Gift details nested inside each DynamicGiftsEntity.
         */
        public static class GiftItemEntity {
            public int giftId;
            public String giftName;
            //礼物价格
            public int giftPrice;
            public String giftImage;
        }
    }
}
