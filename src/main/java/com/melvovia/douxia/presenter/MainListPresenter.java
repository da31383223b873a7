/*
 * Keeps the paging and filter state of one home list and turns it into HomePresenter.listRequest
 * calls. loadFirstPage fixes the list type, the two setters change the sex and the fee range, and
 * refresh or loadMore loads a page with the current state. Page 1 replaces the view's list and
 * later pages are appended to it.
 */
package com.melvovia.douxia.presenter;

import android.text.TextUtils;

import com.melvovia.douxia.module.bean.HomeListBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.presenter.base.RxPresenter;
import com.melvovia.douxia.presenter.contract.MainListContract;
import com.melvovia.douxia.ui.main.fragment.HomePresenter;
import com.melvovia.douxia.util.rx.RxSchedulers;

import javax.inject.Inject;

/**
 * Pages one home list type for MainListFragment. The filter picker's sex and the money filter's
 * fee range go into the request; the home list query has no parameter for order, service or
 * goddess, so those choices are not sent.
 */
public class MainListPresenter extends RxPresenter<MainListContract.View> {

    private final ApiService2 apiService;

    private String type;
    private int page = 1;
    /**
     * "-1" is the all-sexes choice until setFilterIds is called.
     */
    private String sex = "-1";
    private int startFee;
    private int endFee;

    @Inject
    public MainListPresenter(ApiService2 apiService) {
        this.apiService = apiService;
    }

    public void loadFirstPage(String type) {
        this.type = type;
        refresh();
    }

    /** The picker's choice: order, service, goddess and sex (-1 all, 0 girls, 1 boys). */
    public void setFilterIds(int orderByType, int serviceId, int goddessId, int sex) {
        // Neither setter reloads; a new filter takes effect on the next refresh or loadMore.
        this.sex = String.valueOf(sex);
    }

    /** moneyArgs is a fee range "start-end"; anything else clears the range. */
    public void setFilterArgs(String moneyArgs, String goddessId, String serviceIds) {
        startFee = 0;
        endFee = 0;
        // For example "100-500" sets startFee 100 and endFee 500, while "100", "a-b", null or an
        // empty string leaves both at 0.
        if (!TextUtils.isEmpty(moneyArgs) && moneyArgs.matches("\\d+-\\d+")) {
            String[] range = moneyArgs.split("-");
            startFee = Integer.parseInt(range[0]);
            endFee = Integer.parseInt(range[1]);
        }
    }

    public void refresh() {
        load(1);
    }

    public void loadMore() {
        load(page + 1);
    }

    /**
     * wanted is the page asked for; page moves to it only on success, so a failed loadMore asks
     * for the same next page again.
     */
    private void load(final int wanted) {
        addSubscribe(HomePresenter.listRequest(apiService, type, 2, sex, "", "",
                wanted, startFee, endFee, 18, 60)
                .compose(RxSchedulers.<HttpResponse<HomeListBean>>ioMain())
                .compose(RxSchedulers.<HomeListBean>handleResult())
                .subscribeWith(new ApiSubscriber<HomeListBean>() {
                    @Override
                    public void onNext(HomeListBean bean) {
                        // page is set before the view check, so it follows the last successful
                        // load even with no view attached.
                        page = wanted;
                        if (mView == null) {
                            return;
                        }
                        if (wanted == 1) {
                            mView.showListData(bean);
                        } else {
                            mView.appendListData(bean);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.showLoadError(e.getDisplayMessage());
                        }
                    }
                }));
    }
}
