/*
 * Carries the server's result code and message together, so a handler can branch on code and show
 * message.
 */
package com.melvovia.douxia.ui.mine.event;

/**
 * Asks the user to verify the phone: code 10040 shows a warning, others open the phone check.
 */
public class PhoneAuthEvent {

    public int code;
    public String message;

    public PhoneAuthEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
