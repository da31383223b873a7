/*
 * Storage credentials: key id, secret and security token, with bucket name and URL prefix.
 */
package com.melvovia.douxia.module.bean;

public class OssTokenBean {

    public String accessKeyId;
    public String accessKeySecret;
    public String bucket;
    public String httpUrlPre;
    public String securityToken;
}
