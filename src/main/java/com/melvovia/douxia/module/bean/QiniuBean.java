/*
 * Carries a token and extends HttpResponse typed with itself.
 */
package com.melvovia.douxia.module.bean;

public class QiniuBean extends HttpResponse<QiniuBean> {

    public String token;
}
