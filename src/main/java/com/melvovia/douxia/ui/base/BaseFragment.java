/*
 * Follows the same attach and detach pattern as BaseActivity, but tied to the fragment's view.
 * SimpleFragment calls onInjected twice during onViewCreated, and the attached flag lets only the
 * first call that finds mPresenter set do the attach. onDestroyView detaches, so a fragment whose
 * view is rebuilt goes through the attach again.
 */
package com.melvovia.douxia.ui.base;

import com.melvovia.douxia.presenter.base.BasePresenter;
import com.melvovia.douxia.presenter.base.BaseView;

import javax.inject.Inject;

/**
 * A fragment with a presenter. The fragment component sets mPresenter (through
 * BaseFragment_MembersInjector) when the fragment calls getComponent().inject(this) from one of
 * SimpleFragment's hooks; the presenter is then attached to this view before initData() and
 * detached when the view is destroyed.
 */
public abstract class BaseFragment<T extends BasePresenter> extends SimpleFragment implements BaseView {

    @Inject
    protected T mPresenter;

    /** The same presenter as mPresenter, under the name other classes read. */
    public T presenter;

    /**
     * Reset in onDestroyView, so a recreated view attaches the presenter again.
     */
    private boolean attached;

    public T getPresenter() {
        return mPresenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    void onInjected() {
        // mPresenter is still null at the first call when the fragment injects in initView,
        // initViews or initFragment; the second call then attaches it.
        if (mPresenter != null && !attached) {
            presenter = mPresenter;
            mPresenter.attachView(this);
            attached = true;
        }
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null && attached) {
            // This runs before super.onDestroyView, where SimpleFragment clears subscriptions and
            // unbinds the views.
            mPresenter.detachView();
            attached = false;
        }
        super.onDestroyView();
    }
}
