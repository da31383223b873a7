/*
 * Maps any Throwable from an API chain to one ApiException, both as an onErrorResumeNext function
 * and through the static handle that ApiSubscriber calls.
 */
package com.melvovia.douxia.module.http.exception;

import com.google.gson.JsonParseException;

import org.reactivestreams.Publisher;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import retrofit2.HttpException;

/**
 * For onErrorResumeNext: turns any failure into the ApiException that subscribers handle.
 */
public class HttpErrorHandler<T> implements Function<Throwable, Publisher<T>> {

    @Override
    public Publisher<T> apply(Throwable throwable) {
        return Flowable.error(handle(throwable));
    }

    /** Maps a failure to an ApiException with a code and a message for the user. */
    public static ApiException handle(Throwable e) {
        // Checks run from top to bottom and the first match wins; the order matters because
        // several types below are IOExceptions.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof ServerException) {
            ServerException se = (ServerException) e;
            // The server's own code and message pass through: ServerException(5001, msg) becomes
            // an ApiException with code 5001 and msg.
            return new ApiException(se, se.getCode(), se.getMessage());
        }
        if (e instanceof HttpException) {
            HttpException he = (HttpException) e;
            return new ApiException(e, ApiException.CODE_HTTP, "网络错误(" + he.code() + ")");
        }
        if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            return new ApiException(e, ApiException.CODE_PARSE, "数据解析错误");
        }
        // SocketTimeoutException is itself an IOException, so it must be tested before the general
        // network branch to keep its own message.
        if (e instanceof SocketTimeoutException) {
            return new ApiException(e, ApiException.CODE_NETWORK, "网络连接超时，请稍后再试");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof IOException) {
            return new ApiException(e, ApiException.CODE_NETWORK, "网络连接失败，请检查网络");
        }
        // Any other failure keeps its own message, or a fixed fallback when that message is null.
        String msg = e.getMessage();
        return new ApiException(e, ApiException.CODE_UNKNOWN, msg == null ? "未知错误" : msg);
    }
}
