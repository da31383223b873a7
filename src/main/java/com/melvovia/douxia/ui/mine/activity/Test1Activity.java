/*
 * Test screen with five bound text views, where the return button closes the screen and btn_1
 * starts HkWallService. It also holds unwrapHttpResponse, a static Rx transformer. The transformer
 * turns a Flowable of HttpResponse wrappers into a Flowable of their payloads and sends failures
 * through HttpErrorHandler.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.http.exception.HttpErrorHandler;
import com.melvovia.douxia.module.http.exception.ServerException;
import com.melvovia.douxia.service.HkWallService;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.rx.RxUtil;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.internal.subscriptions.BooleanSubscription;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public class Test1Activity extends SimpleActivity {

    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.tv_3)
    TextView mTv3;
    @BindView(R.id.tv_4)
    TextView mTv4;
    @BindView(R.id.tv_5)
    TextView mTv5;


    @OnClick({R.id.iv_return, R.id.btn_1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.btn_1:
                // Both the intent and the start call use the application context rather than the
                // activity.
                Intent intent = new Intent(getApplicationContext(), HkWallService.class);
                getApplicationContext().startService(intent);
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_1;
    }

    /**
     * Left empty, because this screen loads no data at startup.
     */
    @Override
    protected void initData() {

    }


    /**
     * Unwraps the data of a response; a response without data emits null.
     */
    public static <T> FlowableTransformer<HttpResponse<T>, T> unwrapHttpResponse() {
        return new FlowableTransformer<HttpResponse<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<HttpResponse<T>> upstream) {
                // Each response is mapped to its own inner Flowable, and flatMap turns an
                // exception thrown inside the lambda into an error signal on the stream.
                return upstream.flatMap(response -> {
                            // A code of 0 is treated as a server failure. A ServerException
                            // carrying the code, message and data is thrown, and onErrorResumeNext
                            // then passes it to HttpErrorHandler.
                            if (response.getCode() == 0) {
                                throw new ServerException(response.getCode(), response.getMessage(), response.getData());
                            } else {
                                if (response.getData() == null) {
                                    // Hand-built source for a response with no data. It installs a
                                    // BooleanSubscription, emits a single item and then completes.
                                    return new Flowable<T>() {
                                        @Override
                                        protected void subscribeActual(Subscriber<? super T> s) {
                                            s.onSubscribe(new BooleanSubscription());
                                            s.onNext(null);
                                            s.onComplete();
                                        }
                                    };
                                }
                                // Any other code that has data is handed to RxUtil.createFlowable.
                                return RxUtil.createFlowable(response.getData());
                            }
                        }
                ).onErrorResumeNext(new HttpErrorHandler<T>());
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }
}
