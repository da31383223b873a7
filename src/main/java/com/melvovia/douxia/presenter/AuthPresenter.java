/*
 * A presenter for a BaseView whose only state is the ApiService2 given to its injected
 * constructor.
 */
package com.melvovia.douxia.presenter;

import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.presenter.base.BaseView;
import com.melvovia.douxia.presenter.base.RxPresenter;

import javax.inject.Inject;

/**
 * The presenter of the verification photo screens (AuthUploadFragment, GiftReceiveActivity). It
 * holds the API for them; the screens make their own requests, so it has no calls of its own yet.
 */
public class AuthPresenter extends RxPresenter<BaseView> {

    /**
     * Protected, so subclasses can send requests through the same service instance.
     */
    protected final ApiService2 apiService;

    @Inject
    public AuthPresenter(ApiService2 apiService) {
        this.apiService = apiService;
    }
}
