/*
 * Extends HttpResponse, parameterized with its own type, and adds one string field, token.
 */
package com.melvovia.douxia.ui.mine.module;

import com.melvovia.douxia.module.bean.HttpResponse;

public class QiniuBean extends HttpResponse<QiniuBean> {
    public String token;
}
