/*
 * Holds one dynamic of a trend list and serves as a row of a multi-type list through
 * MultiItemEntity's getItemType. Server data fills the public fields. Rows the client makes
 * (banner, add, promotion) get an explicit type through the int constructor or setItemType.
 * Promotion history screens reuse the same entity and fill its promotion fields through the
 * setters, copying them from a history record.
 */
package com.melvovia.douxia.module.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One dynamic (post) of a trend list. Its row type follows dynamicType (1 picture, 2 audio)
 * unless the client gave one (3 banner, 4 add, 5 same-city promotion).
 */
public class DynamicsEntity implements MultiItemEntity {

    /**
     * 0 means "follow dynamicType".
     */
    private int itemType;

    public int dynamicId;
    public String dynamicText;
    /**
     * 1: picture and text; 2: audio.
     */
    public int dynamicType;
    /**
     * 1 when the dynamic has passed review.
     */
    public int dynamicStatus;
    public String createdDate;
    public TrendCustomerInfoBean customerInfoDto;
    public List<TrendCustomerInfoBean> customerInfoDOList;
    public TrendDetailData.AddressEntity address;
    public TrendDetailData.ImgUrlEntity imgUrl;
    public String voiceUrl;
    public int voiceTime;
    public String voiceBackgroudImageUrl;
    public String keyWord;
    public int keyWordId;
    public int topicId;
    public String topicTitle;

    public int giftCount;
    public int likeCount;
    public int reviewCount;
    public int shareCount;
    public int listenVoiceCount;
    public int pageViewCount;
    public boolean likeMySelf;
    public boolean followMySelf;
    public boolean isMostPop;
    public boolean isPromote;
    public List<DynamicReviewsEntity> dynamicReviews;

    /**
     * Banner rows carry the topic banners here; set on the client.
     */
    public TopicListBannerBean mTopicListBannerBean;

    /**
     * Promotion fields, copied in from a promotion history record.
     */
    public int promoteStatus;
    public int promoteProductType;
    public int payPrice;
    public int rank;
    public String promoteCity;
    /**
     * Named orderNum here, while the history record calls it orderNo.
     */
    public String orderNum;
    public int dynamicPromoteTradeId;
    public List<String> promoteDateList;

    /**
     * Leaves itemType at 0, so the row type follows dynamicType.
     */
    public DynamicsEntity() {
    }

    /**
     * Client row types 3 to 5 never clash with dynamicType's 1 and 2; passing 0 acts like the
     * no-argument constructor.
     */
    public DynamicsEntity(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Returns the explicit type if one is set, else dynamicType. For example, itemType 0 with
     * dynamicType 2 gives 2, an audio row, while itemType 3 gives a banner row whatever
     * dynamicType holds. Setting itemType back to 0 makes the row follow dynamicType again.
     */
    @Override
    public int getItemType() {
        return itemType != 0 ? itemType : dynamicType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setPromoteStatus(int promoteStatus) {
        this.promoteStatus = promoteStatus;
    }

    public void setPromoteProductType(int promoteProductType) {
        this.promoteProductType = promoteProductType;
    }

    public void setPayPrice(int payPrice) {
        this.payPrice = payPrice;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setPromoteCity(String promoteCity) {
        this.promoteCity = promoteCity;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setDynamicPromoteTradeId(int dynamicPromoteTradeId) {
        this.dynamicPromoteTradeId = dynamicPromoteTradeId;
    }

    public void setPromoteDateList(List<String> promoteDateList) {
        this.promoteDateList = promoteDateList;
    }
}
