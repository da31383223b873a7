/*
 * A plain carrier of one check result: type selects the case and message adds its text, and both
 * are set directly with no validation.
 */
package com.melvovia.douxia.module.bean;

/**
 * Result of a video frame check (getCheckByGreenweb), also posted on the bus. type 1 warns with
 * message; 2: the peer hung up (message says why); 100: a report was sent; -100: it failed
 * (message says why).
 */
public class GreenWebBean {
    public int type;
    public String message;
}
