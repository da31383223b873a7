/*
 * Provides RxJava Function steps that turn a server envelope with a non-success code into a thrown
 * ServerException, which RxJava delivers to onError. check is the shared test and is
 * package-private so that ResultUtil reuses it.
 */
package com.melvovia.douxia.util;

import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.http.exception.ServerException;

import io.reactivex.functions.Function;

/**
 * Mapping steps for API results.
 */
public class ResponseMapper {

    private ResponseMapper() {
    }

    /**
     * Passes a successful envelope on and fails on any other code with a ServerException.
     */
    public static <T> Function<HttpResponse<T>, HttpResponse<T>> checkResponse() {
        return new Function<HttpResponse<T>, HttpResponse<T>>() {
            @Override
            public HttpResponse<T> apply(HttpResponse<T> response) {
                // A successful envelope is returned as the same object, unchanged.
                return check(response);
            }
        };
    }

    /**
     * Passes the value on; when it is an envelope with an error code it fails with a
     * ServerException instead. A missing value fails with a ServerException too.
     */
    public static <T> Function<T, T> mapData() {
        return new Function<T, T>() {
            @Override
            public T apply(T value) {
                if (value == null) {
                    throw new ServerException(-1, "暂无数据");
                }
                // Values that are not envelopes pass through unchecked; only the codes of
                // HttpResponse instances are tested.
                if (value instanceof HttpResponse) {
                    check((HttpResponse<?>) value);
                }
                return value;
            }
        };
    }

    /**
     * A null envelope fails with code -1. Any other code than CODE_SUCCESS carries the server's
     * own code, message and data in the exception, so onError can read them.
     */
    static <R extends HttpResponse<?>> R check(R response) {
        if (response == null) {
            throw new ServerException(-1, "服务器无响应");
        }
        if (response.getCode() != HttpResponse.CODE_SUCCESS) {
            throw new ServerException(response.getCode(), response.getMessage(), response.getData());
        }
        return response;
    }
}
