// Stands in for UMeng share (com.umeng.socialize.bean) SHARE_MEDIA: plain stand-in.
package com.umeng.socialize.bean;

/** The share platforms. */
public enum SHARE_MEDIA {
    /**
     * Only five platforms exist here; UMeng's enum lists many more.
     */
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
