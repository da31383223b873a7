/*
 * Normalises image addresses. getFullUrl trims the text and gives protocol-relative addresses an
 * https scheme; resize builds on it and appends the OSS resize parameter to remote addresses only.
 * The many named getters are aliases: the plain ones return getFullUrl, the sized ones call resize
 * with a width from AppConstants.
 */
package com.melvovia.douxia.util.imageloader;

import android.text.TextUtils;

import com.melvovia.douxia.app.AppConstants;

/**
 * Image addresses. Remote images live on an OSS host that scales an image when asked through
 * its "x-oss-process" parameter, so the thumbnail and sized forms add that parameter; local paths
 * and addresses that already carry it stay as they are. An empty address gives "".
 */
public class ImageUrlUtils {

    /**
     * The width is appended to the end of this value, giving for example "w_200".
     */
    private static final String PROCESS = "x-oss-process=image/resize,w_";

    private ImageUrlUtils() {
    }

    private static boolean isRemote(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    /**
     * The address as it is, trimmed; protocol-relative addresses get "https:".
     */
    public static String getFullUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String u = url.trim();
        if (u.startsWith("//")) {
            u = "https:" + u;
        }
        return u;
    }

    /**
     * The remote image scaled to the width (keeping its ratio).
     */
    public static String resize(String url, int width) {
        String u = getFullUrl(url);
        // An address that already carries the parameter is left alone, so resizing twice never
        // stacks two parameters.
        if (u.isEmpty() || !isRemote(u) || u.contains("x-oss-process")) {
            return u;
        }
        // With width 200, an address without "?" gets "?x-oss-process=image/resize,w_200"; one
        // that already has a query gets the same text after "&" instead.
        return u + (u.contains("?") ? "&" : "?") + PROCESS + width;
    }

    public static String getUrl(String url) {
        return getFullUrl(url);
    }

    public static String getImageUrl(String url) {
        return getFullUrl(url);
    }

    public static String getPhotoUrl(String url) {
        return getFullUrl(url);
    }

    public static String getGiftUrl(String url) {
        return getFullUrl(url);
    }

    public static String formatGiftUrl(String url) {
        return getFullUrl(url);
    }

    public static String resolveUrl(String url) {
        return getFullUrl(url);
    }

    public static String format(String url) {
        return getFullUrl(url);
    }

    public static String formatPhotoUrl(String url) {
        return getFullUrl(url);
    }

    public static String formatHeaderUrl(String url) {
        return getFullUrl(url);
    }

    public static String formatHeadUrl(String url) {
        return getFullUrl(url);
    }

    public static String formatAvatarUrl(String url) {
        return getFullUrl(url);
    }

    public static String getThumbnailUrl(String url) {
        // Thumbnail width comes from AppConstants; this method adds nothing else beyond resize.
        return resize(url, AppConstants.THUMB_IMAGE_WIDTH);
    }

    public static String getThumbUrl(String url) {
        return getThumbnailUrl(url);
    }

    public static String getHeadThumbnailUrl(String url) {
        return getThumbnailUrl(url);
    }

    public static String getSmallUrl(String url) {
        return resize(url, AppConstants.SMALL_IMAGE_WIDTH);
    }

    public static String getMediumUrl(String url) {
        return resize(url, AppConstants.MEDIUM_IMAGE_WIDTH);
    }

    public static String getLargeUrl(String url) {
        return resize(url, AppConstants.LARGE_IMAGE_WIDTH);
    }

    public static String getBackgroundUrl(String url) {
        // Backgrounds use the same large width as getLargeUrl.
        return resize(url, AppConstants.LARGE_IMAGE_WIDTH);
    }
}
