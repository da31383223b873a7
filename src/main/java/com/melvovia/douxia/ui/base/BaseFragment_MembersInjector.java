/*
 * Dagger injector for BaseFragment. injectMembers first fills SimpleFragment's members through the
 * supertype injector, then takes a presenter from the provider. create only wraps the constructor.
 * Each injection takes a new get(), so whether fragments share a presenter depends on the
 * provider.
 */
package com.melvovia.douxia.ui.base;

import com.melvovia.douxia.presenter.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills BaseFragment's injected member: first SimpleFragment's members, then mPresenter from the
 * provider.
 */
public final class BaseFragment_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseFragment<T>> {
  private final MembersInjector<SimpleFragment> supertypeInjector;
  private final Provider<T> mPresenterProvider;

  public BaseFragment_MembersInjector(MembersInjector<SimpleFragment> supertypeInjector, Provider<T> mPresenterProvider) {
    // These are checked only when assertions are enabled; otherwise a null is kept and fails at
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // This replaces any presenter already set, so injecting twice gives the fragment the
    // provider's second result.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <T extends BasePresenter> MembersInjector<BaseFragment<T>> create(
      MembersInjector<SimpleFragment> supertypeInjector, Provider<T> mPresenterProvider) {
    return new BaseFragment_MembersInjector<T>(supertypeInjector, mPresenterProvider);
  }
}
