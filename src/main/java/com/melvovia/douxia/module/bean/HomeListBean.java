/*
 * Models one page of a home feed for a multi-type list adapter: homeDataDtos holds the cards in
 * display order, and lastPageType tells the pager whether to ask for more. Each card picks its
 * layout through getItemType, and equals and hashCode let a list find or drop a card by its
 * customer.
 */
package com.melvovia.douxia.module.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of a home list (recommend, new, active, follow...).
 */
public class HomeListBean {

    public List<HomeDataDtosBean> homeDataDtos;
    /**
     * 1: this is the last page; 2: more pages follow.
     */
    public int lastPageType;
    /**
     * Text of the "you may like" card that the follow list shows.
     */
    public String suggestLikeViewText;

    /**
     * One card of a home list. itemType 0 is a customer card, 1 a banner row (banner filled),
     * 2 the follow list's placeholder card (random holds up to three photos).
     */
    public static class HomeDataDtosBean implements MultiItemEntity {
        /**
         * Starts at 0, a customer card, so banner rows and placeholder cards need setItemType
         * before the adapter sees them.
         */
        private int itemType = 0;

        public String customerId;
        public String nickName;
        public String photo;
        public String birthday;
        /**
         * 1 is male; others are shown as female.
         */
        public int sex;
        /**
         * "1" when the customer is a VIP.
         */
        public String vipStatus;
        public int vipGrade;
        /**
         * "1" when online.
         */
        public String onLine;
        /**
         * Fraction of calls answered, as text, e.g. "0.85".
         */
        public String answerRate;
        public String videoCollectFees;
        public boolean follow;
        public LabelCustomer labelCustomerResDto;
        public SkillInfo skillInfoItem;
        public List<HomePageBannerListBean> banner;

        /**
         * Whether the card's long-press overlay is open; set on the client only.
         */
        public boolean isShowLikeLayout;
        /**
         * Allocated with three null slots, so its length is 3 until the array is replaced; readers
         * must skip null entries.
         */
        public String[] random = new String[3];

        /**
         * The multi-type adapter reads this value to choose the card layout.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Two cards are the same when they show the same customer; cards without a customer id
         * (banner rows, placeholders) equal only themselves.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // A card with a null customerId falls back to identity, so two banner rows never equal
            // each other.
            if (!(o instanceof HomeDataDtosBean) || customerId == null) {
                return false;
            }
            HomeDataDtosBean other = (HomeDataDtosBean) o;
            // Also compares itemType: customer "42" as a type 0 card and as a type 2 card are
            // different cards, yet they share a hash code, which is allowed.
            return itemType == other.itemType && customerId.equals(other.customerId);
        }

        @Override
        public int hashCode() {
            // Agrees with equals, since equal cards share a customerId and so a hash; changing
            // customerId or itemType while the card sits in a hash set or map loses it there.
            return customerId == null ? System.identityHashCode(this) : customerId.hashCode();
        }
    }
}
