/*
 * Describes one entry on a personal menu: a display name, a drawable resource, a badge count and
 * an item type. The type is one of fifteen int constants numbered 0 to 14. The ItemType annotation
 * lets lint flag other values passed to the constructor or returned by getItemType. Only showNum
 * can change after construction, through setShowNum, because itemType is private and has no
 * setter.
 */
package com.melvovia.douxia.module.bean;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MineItemBean {
    public static final int TYPE_ITEM_MY_ABILITY = 0;
    public static final int TYPE_ITEM_MY_VISITED = 1;
    public static final int TYPE_ITEM_APPLY_ABILITY = 2;
    public static final int TYPE_ITEM_MY_RECOMMEND = 3;
    public static final int TYPE_ITEM_MY_DYNAMIC = 4;
    public static final int TYPE_ITEM_ORDER = 5;
    public static final int TYPE_ITEM_BEAUTY_SETTING = 6;
    public static final int TYPE_ITEM_UPLOAD_ID_AUTH = 7;
    public static final int TYPE_ITEM_TEEN_PROTECT = 8;
    public static final int TYPE_ITEM_FEEDBACK = 9;
    public static final int TYPE_ITEM_SETTING = 10;
    public static final int TYPE_ITEM_LIVE_WISH = 11;
    public static final int TYPE_ITEM_NEW_TIPS = 12;
    public static final int TYPE_ITEM_USER_FQA = 13;
    public static final int TYPE_ITEM_ABOUT_RULE = 14;


    /**
     * With SOURCE retention the constraint is checked only by tooling; nothing at runtime rejects
     * an out-of-range int.
     */
    @IntDef({TYPE_ITEM_MY_ABILITY, TYPE_ITEM_MY_VISITED, TYPE_ITEM_APPLY_ABILITY, TYPE_ITEM_MY_RECOMMEND, TYPE_ITEM_MY_DYNAMIC,
            TYPE_ITEM_ORDER, TYPE_ITEM_BEAUTY_SETTING, TYPE_ITEM_UPLOAD_ID_AUTH, TYPE_ITEM_TEEN_PROTECT, TYPE_ITEM_FEEDBACK
            , TYPE_ITEM_SETTING, TYPE_ITEM_LIVE_WISH, TYPE_ITEM_NEW_TIPS, TYPE_ITEM_USER_FQA, TYPE_ITEM_ABOUT_RULE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemType {
    }

    public String itemName;

    /**
     * Stays 0 until setShowNum is called, since the constructor does not set it.
     */
    public int showNum;

    @ItemType
    private int itemType;

    /**
     * Annotated so lint expects a drawable resource id here.
     */
    @DrawableRes
    public int imageRes;

    public MineItemBean(@ItemType int itemType, String itemName, @DrawableRes int imageRes) {
        this.itemType = itemType;
        this.itemName = itemName;
        this.imageRes = imageRes;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }


    @ItemType
    public int getItemType() {
        return itemType;
    }

}
