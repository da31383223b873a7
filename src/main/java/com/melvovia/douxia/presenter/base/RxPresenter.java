/*
 * Holds the current view and a CompositeDisposable. Subclasses pass each request to addSubscribe,
 * and detachView drops the view and then clears the composite.
 */
package com.melvovia.douxia.presenter.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A presenter that keeps its view and the subscriptions it starts; detaching the view disposes
 * them, so no answer reaches a screen that is gone.
 */
public class RxPresenter<T extends BaseView> implements BasePresenter<T> {

    protected T mView;
    protected CompositeDisposable mCompositeDisposable;

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // The view is dropped before disposing, so subscribers that check mView see null from here
        // on.
        this.mView = null;
        unSubscribe();
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    public T getView() {
        return mView;
    }

    /** Keeps a subscription until the view detaches. */
    public void addSubscribe(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        // A disposed composite would dispose every later addition at once, so a fresh one replaces
        // it. The first call also creates the composite here.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /** The same as addSubscribe. */
    public void addDisposable(Disposable disposable) {
        addSubscribe(disposable);
    }

    /** Disposes every subscription kept so far. */
    public void unSubscribe() {
        if (mCompositeDisposable != null) {
            // The composite is cleared rather than disposed, so it keeps accepting subscriptions
            // after the view attaches again.
            mCompositeDisposable.clear();
        }
    }
}
