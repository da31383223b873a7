/*
 * Plain holder of one gift event that GiftView shows; GiftView copies its fields into a row and
 * uses sameGift to decide whether a new event adds to a row that is already showing.
 */
package com.melvovia.douxia.widget.giftanimation;

/**
 * One gift to show in a GiftView: who sent it (nickname and avatar URL), a line of text (sig,
 * e.g. the gift's name), the gift's image URL and how many.
 */
public class GiftSendModel {
    /**
     * Number of gifts in this event; GiftView adds it to a matching row's running total and leaves
     * this value unchanged.
     */
    private int giftCount;
    private String nickname;
    private String sig;
    private String giftUrl;
    private String userAvatarRes;

    public GiftSendModel(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getUserAvatarRes() {
        return userAvatarRes;
    }

    public void setUserAvatarRes(String userAvatarRes) {
        this.userAvatarRes = userAvatarRes;
    }

    /**
     * Gifts with the same sender name, text and image combine into one row.
     */
    boolean sameGift(GiftSendModel other) {
        // Count and avatar are not compared, so events that differ only in those still merge into
        // one row.
        return other != null && eq(nickname, other.nickname) && eq(sig, other.sig) && eq(giftUrl, other.giftUrl);
    }

    private static boolean eq(String a, String b) {
        // Null-safe comparison: two nulls match, and a null never matches a non-null.
        return a == null ? b == null : a.equals(b);
    }
}
