/*
 * Holds a token string together with a text string.
 */
package com.melvovia.douxia.module.bean;

public class TokenBean {
    public String token;
    public String text;

}
