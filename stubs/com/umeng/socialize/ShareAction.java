// Stands in for UMeng share (com.umeng.socialize) ShareAction: plain stand-in.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * No platform app is reached: share() reports onStart, then onResult for the platform, to the
 * listener on the main looper (onError when no platform or media was given).
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    /**
     * onCancel is never called here, whereas UMeng calls it when the user backs out of the
     * platform app without sharing.
     */
    public void share() {
        final SHARE_MEDIA target = platform;
        final boolean ready = target != null && media != null;
        final UMShareListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    l.onError(target, new IllegalStateException("no platform or media to share"));
                    return;
                }
                l.onStart(target);
                l.onResult(target);
            }
        });
    }
}
