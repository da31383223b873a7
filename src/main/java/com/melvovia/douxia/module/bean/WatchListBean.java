/*
 * Models the "who is watching me" data: the owner's profile, a total and a list of watcher
 * entries. Each entry implements MultiItemEntity, so a multi-type list adapter picks its row
 * layout from getItemType, TYPE_LIST for a plain row and TYPE_HEADER for a header. An entry also
 * carries three top slots, each a BeWatchDtoListBean with its own profile, anonymity flag and
 * watch count, and it keeps its own profile, flag and count as well.
 */
package com.melvovia.douxia.module.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 谁在看我
 */

public class WatchListBean {

    public CustomerCommonViewDtoBean customerCommonViewDto;
    public int total;
    public List<GuardianItem> beWatchDtoList;

    /**
     * Serves as both kinds of list item. A plain row uses its own profile, flag and count; a
     * header entry can also use top1 to top3.
     */
    public static class GuardianItem implements MultiItemEntity {
        public static final int TYPE_LIST = 0;
        public static final int TYPE_HEADER = 1;
        /**
         * Defaults to TYPE_LIST (0), so an entry that never calls setItemType is shown as a plain
         * row.
         */
        private int itemType = 0;
        public CustomerCommonViewDtoBean customerCommonViewDto;
        public boolean isAnonymous;
        public int watchNum;

        /**
         * The three top slots are created with each entry, so callers can write their fields
         * without a null check, even on plain rows.
         */
        public BeWatchDtoListBean top1 = new BeWatchDtoListBean();
        public BeWatchDtoListBean top2 = new BeWatchDtoListBean();
        public BeWatchDtoListBean top3 = new BeWatchDtoListBean();

        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * Stores any int as given; nothing limits it to TYPE_LIST or TYPE_HEADER, and getItemType
         * returns it unchanged.
         */
        public void setItemType( int itemType ) {
            this.itemType = itemType;
        }
    }



    /**
     * Holds the same three values as a plain GuardianItem row and is used for the top slots.
     */
    public static class BeWatchDtoListBean {

        public CustomerCommonViewDtoBean customerCommonViewDto;
        public boolean isAnonymous;
        public int watchNum;
    }

    /**
     * Shared profile shape used by the list owner, each entry and each top slot.
     */
    public static class CustomerCommonViewDtoBean {

        public int age;
        public String customerId;
        public String nickName;
        public String photo;
        public String sex;
        public String vipStatus;
        public int vipGrade;
        public String vipPhotoPendantUrl;
        public String signature;
        public LabelCustomer labelCustomerResDto;
    }
}
