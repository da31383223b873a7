/*
 * One public String field with no logic around it.
 */
package com.melvovia.douxia.ui.share.module;

/**
 * The link to share.
 */
public class ShareUrlData {
    public String url;
}
