/*
 * Asks ApiService2 for a customer's info, runs the call through the shared ioMain and handleResult
 * transformers, and hands the unwrapped payload to the attached MineView. The subscription goes
 * into RxPresenter's composite, so detaching the view disposes it. loadMineInfo is only another
 * entry point to the same request.
 */
package com.melvovia.douxia.presenter;

import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.FindCusResultBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.presenter.base.RxPresenter;
import com.melvovia.douxia.presenter.contract.mine.MineView;
import com.melvovia.douxia.util.rx.RxSchedulers;

import javax.inject.Inject;

/**
 * The "mine" tab's presenter: loads the signed-in user's info (customer/v3/findCustomerInfo) and
 * keeps it in MsApplication for the other screens.
 */
public class MinePresenter extends RxPresenter<MineView> {

    private final ApiService2 apiService;

    @Inject
    public MinePresenter(ApiService2 apiService) {
        this.apiService = apiService;
    }

    /**
     * Each call starts a new request. An earlier one still in flight is not cancelled, so both may
     * deliver.
     */
    public void getCustomerInfo(String customerId) {
        addSubscribe(apiService.findCustomerInfo(customerId)
                .compose(RxSchedulers.<HttpResponse<FindCusResultBean>>ioMain())
                .compose(RxSchedulers.<FindCusResultBean>handleResult())
                .subscribeWith(new ApiSubscriber<FindCusResultBean>() {
                    @Override
                    public void onNext(FindCusResultBean result) {
                        // A null result or customerInfo ends here: the stored user info and the
                        // view both stay as they were, and hideLoading is not called.
                        if (result == null || result.customerInfo == null) {
                            return;
                        }
                        // Stored before the view check, so the application's copy is updated even
                        // when no view is attached.
                        MsApplication.setUserInfo(result.customerInfo);
                        if (mView != null) {
                            mView.hideLoading();
                            mView.showUserInfo(result);
                            mView.refreshHeadPendant();
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // The base handling runs first; the view then gets the exception's display
                        // message.
                        super.onError(ex);
                        if (mView != null) {
                            mView.hideLoading();
                            mView.showError(ex.getDisplayMessage());
                        }
                    }
                }));
    }

    /** The same as getCustomerInfo: reloads the tab after an event changed the user's data. */
    public void loadMineInfo(String customerId) {
        getCustomerInfo(customerId);
    }
}
