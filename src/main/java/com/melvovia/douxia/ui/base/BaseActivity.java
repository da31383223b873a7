/*
 * Ties a presenter's attach and detach to the screen's life. SimpleActivity calls onInjected twice
 * during onCreate, and the attached flag lets only the first call that finds mPresenter set do the
 * work, whichever hook injected it. onDestroy undoes it once.
 */
package com.melvovia.douxia.ui.base;

import com.melvovia.douxia.presenter.base.BasePresenter;
import com.melvovia.douxia.presenter.base.BaseView;

import javax.inject.Inject;

/**
 * A screen with a presenter. The screen's component sets mPresenter (through
 * BaseActivity_MembersInjector) when the screen calls getComponent().inject(this) from one of
 * SimpleActivity's hooks; the presenter is then attached to this view before initData() and
 * detached when the screen is destroyed.
 */
public abstract class BaseActivity<T extends BasePresenter> extends SimpleActivity implements BaseView {

    @Inject
    protected T mPresenter;

    /** The same presenter as mPresenter, under the name some screens use. */
    protected T presenter;

    /**
     * This keeps attach and detach to one each, although onInjected runs twice in every onCreate.
     */
    private boolean attached;

    public T getPresenter() {
        return mPresenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    void onInjected() {
        // For a screen that injects in initView or initViews, mPresenter is still null at the
        // first call and gets attached at the second.
        if (mPresenter != null && !attached) {
            presenter = mPresenter;
            mPresenter.attachView(this);
            attached = true;
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null && attached) {
            // The presenter is cut off before super.onDestroy, where SimpleActivity unbinds the
            // views.
            mPresenter.detachView();
            attached = false;
        }
        super.onDestroy();
    }
}
