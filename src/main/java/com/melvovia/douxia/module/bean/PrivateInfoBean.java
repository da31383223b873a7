/*
 * Privacy settings, one int status per item such as watching, gifts, wealth and notices; the
 * number codes are not defined here.
 */
package com.melvovia.douxia.module.bean;

public class PrivateInfoBean {


    public int privateStatus;
    public int watchPrivateStatus;
    public int lovePrivateStatus;
    public int charmPrivateStatus;
    public int diamondPrivateStatus;
    public int receiveGiftPrivateStatus;
    public int giftPrivateStatus;
    public int localTycoonPrivateStatus;
    public int rechargeNoticePrivateStatus;
    public int giftNoticePrivateStatus;
}
