/*
 * extractData validates the envelope through ResponseMapper.check and returns it unchanged, which
 * is the same as ResponseMapper.checkResponse; taking the data out is left to a later operator.
 */
package com.melvovia.douxia.util;

import com.melvovia.douxia.module.bean.HttpResponse;

import io.reactivex.functions.Function;

/**
 * Result steps for API calls whose envelope is unwrapped later in the chain.
 */
public class ResultUtil {

    private ResultUtil() {
    }

    /**
     * Passes a successful envelope on to the unwrapping step; any other code fails with a
     * ServerException here.
     */
    public static <T> Function<HttpResponse<T>, HttpResponse<T>> extractData() {
        return new Function<HttpResponse<T>, HttpResponse<T>>() {
            @Override
            public HttpResponse<T> apply(HttpResponse<T> response) {
                return ResponseMapper.check(response);
            }
        };
    }
}
