/*
 * Collects the screen, the API, the goods id, the price and the callback through chained setters,
 * then pay(int) cancels any earlier request and subscribes to the order call for the channel. Both
 * the success consumer and the error consumer end in answer(), which passes the channel's failure
 * code to the callback, so this class never calls onSuccess. The running request is held in one
 * field, so a second pay() or a destroy() cancels the first. Call destroy() when the screen goes
 * away so the builder drops the screen and its callback.
 */
package com.melvovia.douxia.util.pay.request;

import android.app.Activity;

import com.melvovia.douxia.module.http.ApiService;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.pay.PayCallback;
import com.melvovia.douxia.util.rx.RxSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Pays for a commodity: creates the order on the server for the chosen channel (1 Alipay,
 * 2 WeChat), then hands it to the channel's payment SDK. No payment SDK is part of this build, so
 * every order created is answered unpaid: the callback gets the channel's failure code. A failure
 * to create the order is answered the same way.
 */
public class PayRequestBuilder {

    /**
     * Channel values for pay(int). Any value other than PAY_MODE_WXPAY is handled as Alipay, both
     * for the order call and for the failure code.
     */
    public static final int PAY_MODE_ALIPAY = 1;
    public static final int PAY_MODE_WXPAY = 2;

    /** Alipay's result code for a payment that failed. */
    static final String ALIPAY_FAILED = "4000";
    /** WeChat's result code for a payment that failed. */
    static final String WXPAY_FAILED = "-1";

    private static final String TAG = "PayRequestBuilder";

    private Activity activity;
    private ApiService apiService;
    private long goodsId;
    private String price;
    private PayCallback callback;
    /**
     * The order request in flight. It is replaced on every pay() and cleared by dispose().
     */
    private Disposable request;

    public PayRequestBuilder setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public PayRequestBuilder setApiService(ApiService apiService) {
        this.apiService = apiService;
        return this;
    }

    public PayRequestBuilder setGoodsId(long goodsId) {
        this.goodsId = goodsId;
        return this;
    }

    public PayRequestBuilder setPrice(String price) {
        this.price = price;
        return this;
    }

    public PayRequestBuilder setCallback(PayCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Starts the payment on the channel (PAY_MODE_ALIPAY or PAY_MODE_WXPAY).
     */
    public void pay(int payMode) {
        // Cancels an earlier order request first, so only the latest pay() can reach the callback.
        dispose();
        final String failed = payMode == PAY_MODE_WXPAY ? WXPAY_FAILED : ALIPAY_FAILED;
        // Without an API there is no order to create, but the caller still gets the channel's
        // failure code, synchronously.
        if (apiService == null) {
            answer(failed);
            return;
        }
        LogUtils2.debug(TAG, "pay mode " + payMode + ", goods " + goodsId + ", price " + price);
        // The created order is only logged. The result is still answered with the failure code,
        // for example "-1" for WeChat.
        Consumer<Object> created = new Consumer<Object>() {
            @Override
            public void accept(Object order) {
                LogUtils2.debug(TAG, "order created: " + order + "; no payment SDK, unpaid");
                answer(failed);
            }
        };
        Consumer<Throwable> error = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                LogUtils2.error(TAG, "order not created: " + throwable);
                answer(failed);
            }
        };
        if (payMode == PAY_MODE_WXPAY) {
            request = apiService.createWxOrder(goodsId)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(RxSchedulers.handleResult())
                    .subscribe(created, error);
        } else {
            request = apiService.createAlipayOrder(goodsId)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(RxSchedulers.handleResult())
                    .subscribe(created, error);
        }
    }

    /**
     * Answers only while a callback is set and the screen is absent or not finishing. After
     * destroy() the null callback drops every answer.
     */
    private void answer(String code) {
        if (callback != null && (activity == null || !activity.isFinishing())) {
            callback.onError(code);
        }
    }

    /**
     * The isDisposed check keeps a finished request from being disposed again, and the field is
     * cleared either way.
     */
    private void dispose() {
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
        request = null;
    }

    /**
     * Drops a running request and the screen's references.
     */
    public void destroy() {
        // Cancelling first stops a response still in flight from calling answer() after the
        // references are gone.
        dispose();
        callback = null;
        activity = null;
    }
}
