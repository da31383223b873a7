/*
 * Trend notification entry in which dynamicOperateType holds one of the TYPE_ values 1 to 6.
 * Alongside it are the post id and type, the sender's id, name and photo, images, VIP data, and
 * review time and text.
 */
package com.melvovia.douxia.module.bean;

public class TrendMsgBean {
    /**
     * 当前操作的消息类型 （0：系统消息）
     * （1：动态评论，2:动态点赞，3：动态礼物，4：动态圈上），5：点赞动态
     * 6：@
     */
    public static final int TYPE_DISCUSS = 1;//评论
    public static final int TYPE_LIKE = 2;//点赞
    public static final int TYPE_GIFT = 3;//动态礼物
    public static final int TYPE_DYNAMIC = 4;//动态圈上
    public static final int TYPE_DS_ZAN = 5;//评论动态的点赞
    public static final int TYPE_AIT = 6;//@

    public int dynamicId;
    public int dynamicType;
    public String customerId;
    public String nickName;
    public int dynamicOperateType;
    public String photo;
    public String voiceBackgroudImageUrl;
    public String dynamicImage;

    public VipCustomer vipCustomerResDto;
    public String reviewTime;
    public String reviewContent;//文字动态的内容

    /**
     * The only constructor sets just the operation type; every other field starts null or 0.
     */
    public TrendMsgBean(int type) {
        this.dynamicOperateType = type;
    }

}
