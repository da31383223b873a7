/*
 * Checks how the app's request chain delivers results. A normal gift list reaches onNext. A body
 * whose code marks an error is turned by handleResult into an ApiException, which ApiSubscriber
 * hands to onError(ApiException) with the code and message intact. The second test subscribes to a
 * data-manager call composed with no scheduler and shows that its value arrives later, on the main
 * looper thread, not synchronously during subscribe.
 */
package com.melvovia.douxia.module.http;

import android.os.Looper;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.GiftBean;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.util.rx.RxUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ApiSubscriberTest extends AppTest {

    @Test
    public void dataReachesTheCallerAndAnErrorCodeTheErrorPath() {
        final AtomicReference<List<GiftBean>> gifts = new AtomicReference<>();
        final AtomicReference<ApiException> error = new AtomicReference<>();
        ApiService api = MsApplication.getAppComponent().getHttpHelper();
        api.getLiftList().compose(RxUtil.<List<GiftBean>>handleResult()).compose(RxSchedulers.<List<GiftBean>>ioMain())
                .subscribe(new ApiSubscriber<List<GiftBean>>() {
                    @Override
                    public void onNext(List<GiftBean> list) {
                        gifts.set(list);
                    }
                });
        waitUntil(() -> gifts.get() != null);
        assertEquals(5, gifts.get().size());
        assertEquals("玫瑰", gifts.get().get(0).giftName);

        // Overrides the same path so the second call gets code 505; the first call has already
        // received the default list.
        answer("app/getGifts", "{\"code\":505,\"message\":\"礼物已下架\",\"data\":null}");
        api.getLiftList().compose(RxUtil.<List<GiftBean>>handleResult()).compose(RxSchedulers.<List<GiftBean>>ioMain())
                .subscribe(new ApiSubscriber<List<GiftBean>>() {
                    @Override
                    protected void onError(ApiException e) {
                        error.set(e);
                    }
                });
        waitUntil(() -> error.get() != null);
        assertEquals(505, error.get().getCode());
        assertEquals("礼物已下架", error.get().getDisplayMessage());
        assertEquals(2, server.requests("app/getGifts").size());
    }

    @Test
    public void aRequestComposedWithNoSchedulerRunsOffTheMainThreadAndAnswersOnIt() {
        final List<Thread> answered = new ArrayList<>();
        // as the call log's next page composes it: no scheduler at all
        MsApplication.getInstance().getDataManager().getCallLogs("7")
                .subscribe(log -> answered.add(Thread.currentThread()));
        // Still empty right after subscribe, so the request does not complete synchronously on the
        // calling thread.
        assertTrue(answered.isEmpty());
        waitUntil(() -> !answered.isEmpty());
        assertEquals(Looper.getMainLooper().getThread(), answered.get(0));
    }
}
