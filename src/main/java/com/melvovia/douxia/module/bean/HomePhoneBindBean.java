/*
 * Plain settings for the phone-binding dialog: popupTime counts seconds, so 3 shows the dialog
 * three seconds after the home screen opens, and mode 1 blocks dismissal.
 */
package com.melvovia.douxia.module.bean;

/**
 * Whether and how the home screen asks the user to bind (or change) a phone number.
 */
public class HomePhoneBindBean {
    public boolean phoneBindingEnable;
    /**
     * Seconds after the home screen opens before the dialog shows.
     */
    public long popupTime;
    public String popupText;
    /**
     * 1: binding is required (the dialog cannot be dismissed).
     */
    public int phoneBindingMode;
    public boolean verifiedPhone;
    /**
     * The bound phone number that needs checking.
     */
    public String checkPhone;
}
