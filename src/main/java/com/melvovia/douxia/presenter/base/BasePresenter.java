/*
 * Sets the attach and detach pair that every presenter keeps; RxPresenter implements it.
 */
package com.melvovia.douxia.presenter.base;

/**
 * A presenter serves one view at a time: the screen attaches itself once its views are bound and
 * detaches when it is destroyed.
 */
public interface BasePresenter<T extends BaseView> {

    void attachView(T view);

    void detachView();
}
