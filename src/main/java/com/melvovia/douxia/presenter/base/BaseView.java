package com.melvovia.douxia.presenter.base;

/**
 * What every screen offers its presenter. BaseActivity and BaseFragment implement these; the
 * screens' own view interfaces extend this one.
 */
public interface BaseView {

    /** Shows that work is under way. */
    void showLoading();

    /** Ends what showLoading showed. */
    void hideLoading();

    /** Shows an error message. */
    void showError(String msg);

    /** Shows a short message. */
    void showToast(String text);
}
