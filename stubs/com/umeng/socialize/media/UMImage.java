// Stands in for UMeng share (com.umeng.socialize.media) UMImage: plain stand-in.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

/** An image to share: from a URL, a drawable resource or a file. */
public class UMImage extends BaseMediaObject {
    public enum CompressStyle {
        SCALE, QUALITY
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    private final Object source;

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public UMImage(Context context, int resId) {
        this.source = resId;
    }

    public UMImage(Context context, File file) {
        this.source = file;
    }

    /** The URL, resource id or file given. */
    public Object getSource() {
        return source;
    }
}
