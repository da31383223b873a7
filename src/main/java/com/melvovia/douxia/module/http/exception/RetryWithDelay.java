/*
 * A retry policy for retryWhen: each error from the source becomes either a delayed tick, which
 * makes retryWhen resubscribe, or an error, which ends the stream.
 */
package com.melvovia.douxia.module.http.exception;

import org.reactivestreams.Publisher;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

/**
 * For retryWhen: resubscribes up to maxRetries times, waiting delayMillis before each try, then
 * passes the last error on.
 */
public class RetryWithDelay implements Function<Flowable<Throwable>, Publisher<?>> {

    private final int maxRetries;
    private final long delayMillis;
    /**
     * Counts retries over the life of this instance and is never reset, so every subscription that
     * uses one instance draws on the same maxRetries.
     */
    private int retryCount;

    public RetryWithDelay(int maxRetries, long delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public Publisher<?> apply(Flowable<Throwable> errors) {
        return errors.flatMap(new Function<Throwable, Publisher<?>>() {
            @Override
            public Publisher<?> apply(Throwable throwable) {
                // A server's own error answer is final; only failures to get an answer are retried.
                if (!(throwable instanceof ApiException) && !(throwable instanceof ServerException)
                        && ++retryCount <= maxRetries) {
                    // With maxRetries 2, the first two network errors each wait delayMillis and
                    // resubscribe; the third is passed on.
                    return Flowable.timer(delayMillis, TimeUnit.MILLISECONDS);
                }
                return Flowable.error(throwable);
            }
        });
    }
}
