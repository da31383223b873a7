/*
 * Holds the two pieces Dagger needs for BaseActivity: an injector for SimpleActivity's own members
 * and a Provider for the presenter. injectMembers runs them in that order, supertype first. create
 * only wraps the constructor. Each injection takes a fresh get() from the provider, so whether
 * screens share a presenter depends on the provider.
 */
package com.melvovia.douxia.ui.base;

import com.melvovia.douxia.presenter.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills BaseActivity's injected member: first SimpleActivity's members, then mPresenter from the
 * provider.
 */
public final class BaseActivity_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseActivity<T>> {
  private final MembersInjector<SimpleActivity> supertypeInjector;
  private final Provider<T> mPresenterProvider;

  public BaseActivity_MembersInjector(MembersInjector<SimpleActivity> supertypeInjector, Provider<T> mPresenterProvider) {
    // These asserts check only when assertions are enabled. Otherwise a null is stored and
    // surfaces as a NullPointerException at the first injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    // Fails at once with a message instead of a bare NullPointerException at the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // This replaces any presenter set earlier, and every call takes a new get() from the provider.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <T extends BasePresenter> MembersInjector<BaseActivity<T>> create(
      MembersInjector<SimpleActivity> supertypeInjector, Provider<T> mPresenterProvider) {
    return new BaseActivity_MembersInjector<T>(supertypeInjector, mPresenterProvider);
  }

  /** Sets only mPresenter, as Dagger's generated injectMPresenter does. */
  public static <T extends BasePresenter> void injectMPresenter(BaseActivity<T> instance, Provider<T> mPresenterProvider) {
    // Unlike injectMembers, this has no null check on instance.
    instance.mPresenter = mPresenterProvider.get();
  }
}
