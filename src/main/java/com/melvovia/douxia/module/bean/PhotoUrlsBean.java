/*
 * Wraps image URLs; the constructor stores the given list reference.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class PhotoUrlsBean {
    public List<String> imgUrls;

    public PhotoUrlsBean(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }
}
