/*
 * Offers static forwards to RxSchedulers, plus the envelope transformer used by both classes.
 * handleResult flatMaps each HttpResponse either into a ServerException error or into its data,
 * built by createFlowable. createFlowable falls back to a hand-written Flowable when the data is
 * null. The nested RxBus and RxSchedulers classes add no members; they only make the outer names
 * reachable as RxUtil.RxBus and RxUtil.RxSchedulers.
 */
package com.melvovia.douxia.util.rx;

import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.http.exception.ServerException;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Function;

/**
 * Helpers for the API calls: schedulers, the unwrapping of the server's envelope, and the names
 * {@code RxUtil.RxBus} and {@code RxUtil.RxSchedulers} that some screens use for the bus and the
 * transformers.
 */
public class RxUtil {

    /** The app's event bus under its other name; see {@link com.melvovia.douxia.util.rx.RxBus}. */
    public static final class RxBus extends com.melvovia.douxia.util.rx.RxBus {
        /**
         * Private, so this alias can never be instantiated. RxUtil.RxBus.getDefault() is the
         * inherited static method and returns the shared bus.
         */
        private RxBus() {
        }
    }

    /** The transformers under their other name; see {@link com.melvovia.douxia.util.rx.RxSchedulers}. */
    public static final class RxSchedulers extends com.melvovia.douxia.util.rx.RxSchedulers {
        /**
         * Static methods are inherited, so RxUtil.RxSchedulers.applySchedulers() is the same call
         * as on the outer class.
         */
        private RxSchedulers() {
        }
    }

    private RxUtil() {
    }

    /**
     * These forward to RxSchedulers, so both classes hand out the same scheduling.
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        return com.melvovia.douxia.util.rx.RxSchedulers.applySchedulers();
    }

    public static <T> FlowableTransformer<T, T> applySchedulers() {
        return com.melvovia.douxia.util.rx.RxSchedulers.applySchedulers();
    }

    public static <T> FlowableTransformer<T, T> applyIoScheduler() {
        return com.melvovia.douxia.util.rx.RxSchedulers.applyIoSchedulers();
    }

    /**
     * Code 0 passes the data on (a response without data passes null); any other code fails with
     * a ServerException carrying code, message and data.
     */
    public static <T> FlowableTransformer<HttpResponse<T>, T> handleResult() {
        return new FlowableTransformer<HttpResponse<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<HttpResponse<T>> upstream) {
                // flatMap turns each envelope into its data or into an error. An error ends the
                // stream, so any later envelopes are not seen.
                return upstream.flatMap(new Function<HttpResponse<T>, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(HttpResponse<T> response) {
                        if (response.getCode() != HttpResponse.CODE_SUCCESS) {
                            return Flowable.error(new ServerException(response.getCode(), response.getMessage(),
                                    response.getData()));
                        }
                        // Goes through createFlowable rather than Flowable.just, because
                        // Flowable.just throws on null data.
                        return createFlowable(response.getData());
                    }
                });
            }
        };
    }

    /**
     * A flowable of the one value, then completion. A null value is passed on as null (RxJava's own
     * sources refuse null), so a response without data still reaches the subscriber.
     */
    public static <T> Flowable<T> createFlowable(final T value) {
        if (value != null) {
            return Flowable.just(value);
        }
        // A hand-built source for the null case: it emits null and then completes, on the first
        // positive request.
        return new Flowable<T>() {
            @Override
            protected void subscribeActual(final Subscriber<? super T> s) {
                s.onSubscribe(new Subscription() {
                    // Set by the first delivery or by cancel, which keeps the null from being sent
                    // twice.
                    private boolean done;

                    @Override
                    public void request(long n) {
                        // Requests of zero or less are ignored, and so is any request after the
                        // first one.
                        if (n > 0 && !done) {
                            done = true;
                            s.onNext(null);
                            s.onComplete();
                        }
                    }

                    @Override
                    public void cancel() {
                        // Cancelling before the first request means nothing is ever emitted, not
                        // even completion.
                        done = true;
                    }
                });
            }
        };
    }
}
