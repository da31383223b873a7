/*
 * Code and message are public and set once in the constructor; when code is 0, the message says
 * what failed.
 */
package com.melvovia.douxia.module.event;

/**
 * Posted when the IM login failed: an error code, or 0 with the exception's message.
 */
public class NimErrorEvent {

    public int code;
    public String message;

    public NimErrorEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
