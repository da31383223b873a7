/*
 * Poster data: origin image URL, head URL and share URL.
 */
package com.melvovia.douxia.module.bean;

public class PosterInfo {

    public String posterOriginUrl;
    public String headUrl;
    public String transferShareUrl;


}
