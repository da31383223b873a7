/*
 * Keeps MainListFragment's first page and its later pages on separate callbacks, with load errors
 * on their own callback.
 */
package com.melvovia.douxia.presenter.contract;

import com.melvovia.douxia.module.bean.HomeListBean;
import com.melvovia.douxia.presenter.base.BaseView;

/**
 * The paged list of MainListFragment and what its presenter tells it.
 */
public interface MainListContract {

    interface View extends BaseView {

        /** The first page, after a first load or a refresh. */
        void showListData(HomeListBean homeListBean);

        /** A further page; null when it failed. */
        void appendListData(HomeListBean homeListBean);

        /**
         * Separate from BaseView's showError, for a page that failed to load.
         */
        void showLoadError(String msg);
    }
}
