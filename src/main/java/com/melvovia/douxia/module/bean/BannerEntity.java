/*
 * Holds one mine-screen banner; type is text and is compared with the string "1".
 */
package com.melvovia.douxia.module.bean;

/**
 * A banner of the mine screen. type "1" opens action as a web page; otherwise action names the
 * activity class to open.
 */
public class BannerEntity {
    public String imgUrl;
    public String title;
    public String type;
    public String action;
}
