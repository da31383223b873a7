/*
 * Wraps a list of image URL strings in a single field.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class ImgUrlBean {

    public List<String> imgUrls;
}
