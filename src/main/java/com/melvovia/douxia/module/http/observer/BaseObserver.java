/*
 * A thin alias of ApiSubscriber: the no-argument form shows nothing, and the context form toasts
 * errors but shows no loading dialog.
 */
package com.melvovia.douxia.module.http.observer;

import android.content.Context;

import com.melvovia.douxia.module.http.exception.ApiSubscriber;

/**
 * Subscriber for screens that handle their own results; errors reach onError(ApiException) as in
 * ApiSubscriber, and with a context their message is shown.
 */
public class BaseObserver<T> extends ApiSubscriber<T> {

    public BaseObserver() {
        super();
    }

    public BaseObserver(Context context) {
        super(context);
    }
}
