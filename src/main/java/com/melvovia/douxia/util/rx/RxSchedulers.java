/*
 * Each static method returns a new FlowableTransformer for use with compose(). applySchedulers and
 * its aliases move subscription to Schedulers.io() and delivery to the main thread, while
 * applyIoSchedulers and applyMainSchedulers each do one half. handleResult delegates the envelope
 * check to RxUtil, and checkResponse applies the same check to a single response. In a chain that
 * composes applySchedulers before handleResult, as PayRequestBuilder does, the unwrapping runs on
 * the main thread.
 */
package com.melvovia.douxia.util.rx;

import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.http.exception.ServerException;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers for the API calls: where work runs and where results arrive, and the unwrapping of
 * the server's envelope.
 */
public class RxSchedulers {

    /**
     * Protected only so that RxUtil.RxSchedulers can extend it; every member is static.
     */
    protected RxSchedulers() {
    }

    /** Runs the upstream on the I/O pool and delivers on the main thread. */
    public static <T> FlowableTransformer<T, T> applySchedulers() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Flowable<T> apply(Flowable<T> upstream) {
                // subscribeOn sets where the request is made, and observeOn sets where the
                // subscriber's callbacks run. Operators composed after this one also run on the
                // main thread.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * These aliases all return the same transformer as applySchedulers.
     */
    public static <T> FlowableTransformer<T, T> ioMain() {
        return applySchedulers();
    }

    public static <T> FlowableTransformer<T, T> ioToMain() {
        return applySchedulers();
    }

    public static <T> FlowableTransformer<T, T> ioMainTransformer() {
        return applySchedulers();
    }

    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        return applySchedulers();
    }

    /** Runs the upstream on the I/O pool. */
    public static <T> FlowableTransformer<T, T> applyIoSchedulers() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Flowable<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io());
            }
        };
    }

    public static <T> FlowableTransformer<T, T> ioTransformer() {
        return applyIoSchedulers();
    }

    public static <T> FlowableTransformer<T, T> rxBackgroundHelper() {
        return applyIoSchedulers();
    }

    /** Delivers on the main thread. */
    public static <T> FlowableTransformer<T, T> applyMainSchedulers() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Flowable<T> apply(Flowable<T> upstream) {
                return upstream.observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> FlowableTransformer<T, T> mainTransformer() {
        return applyMainSchedulers();
    }

    /**
     * Unwraps the envelope: code 0 passes its data on (a response without data passes null), any
     * other code fails with a ServerException carrying code, message and data.
     */
    public static <T> FlowableTransformer<HttpResponse<T>, T> handleResult() {
        // The same transformer as RxUtil.handleResult. A null data value still arrives as one
        // item, through RxUtil.createFlowable.
        return RxUtil.handleResult();
    }

    public static <T> FlowableTransformer<HttpResponse<T>, T> handleHttpResult() {
        return RxUtil.handleResult();
    }

    /**
     * The response itself when its code is 0, else a failure with a ServerException.
     */
    public static <T> Flowable<HttpResponse<T>> checkResponse(HttpResponse<T> response) {
        // A missing response becomes a ServerException with code -1.
        if (response == null) {
            return Flowable.error(new ServerException(-1, "服务器无响应"));
        }
        // Any code other than CODE_SUCCESS fails, and the data is kept in the exception for the
        // caller.
        if (response.getCode() != HttpResponse.CODE_SUCCESS) {
            return Flowable.error(new ServerException(response.getCode(), response.getMessage(), response.getData()));
        }
        return Flowable.just(response);
    }
}
