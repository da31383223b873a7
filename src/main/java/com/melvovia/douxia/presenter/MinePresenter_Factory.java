/*
 * Builds a new MinePresenter on every get() from the provider's ApiService2. It then runs the
 * members injector on it before returning it, so any injected fields are set only after the
 * constructor has run.
 */
package com.melvovia.douxia.presenter;

import com.melvovia.douxia.module.http.ApiService2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a MinePresenter from ApiService2 and runs its members injector on it.
 */
public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private final MembersInjector<MinePresenter> minePresenterMembersInjector;
  private final Provider<ApiService2> apiServiceProvider;

  public MinePresenter_Factory(
      MembersInjector<MinePresenter> minePresenterMembersInjector,
      Provider<ApiService2> apiServiceProvider) {
    // These are Java asserts: a null argument is rejected here only when assertions are enabled.
    assert minePresenterMembersInjector != null;
    this.minePresenterMembersInjector = minePresenterMembersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MinePresenter get() {
    return MembersInjectors.injectMembers(
        minePresenterMembersInjector, new MinePresenter(apiServiceProvider.get()));
  }

  /**
   * A static shortcut for the constructor, taking and checking the same arguments.
   */
  public static Factory<MinePresenter> create(
      MembersInjector<MinePresenter> minePresenterMembersInjector,
      Provider<ApiService2> apiServiceProvider) {
    return new MinePresenter_Factory(minePresenterMembersInjector, apiServiceProvider);
  }
}
