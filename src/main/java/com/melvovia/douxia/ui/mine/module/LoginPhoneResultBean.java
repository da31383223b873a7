/*
 * Holds four public string fields. toString renders isImprove, token and customerId as quoted
 * name-value pairs inside braces.
 */
package com.melvovia.douxia.ui.mine.module;

public class LoginPhoneResultBean {

    public String isImprove;
    public String token;
    public String customerId;
    public String hktc;

    @Override
    public String toString() {
        return "AudioData{" +
                "isImprove='" + isImprove + '\'' +
                ", token='" + token + '\'' +
                ", customerId='" + customerId + '\'' +
                '}';
    }
}
