/*
 * Holds five public string fields and no methods, so callers read and set them directly.
 */
package com.melvovia.douxia.ui.mine.module;

public class OssTokenBean {

    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public String bucket;
    public String httpUrlPre;
}
