// Stands in for UMeng share (com.umeng.socialize.media) UMWeb: plain stand-in.
package com.umeng.socialize.media;

/** A link to share. */
public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }
}
