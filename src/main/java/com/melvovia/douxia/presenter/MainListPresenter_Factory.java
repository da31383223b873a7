/*
 * Dagger factory for MainListPresenter: each get makes a new presenter from the current
 * ApiService2 and then runs the members injector on it, so field injection follows construction.
 * create builds the factory from the injector and the provider.
 */
package com.melvovia.douxia.presenter;

import com.melvovia.douxia.module.http.ApiService2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a MainListPresenter from ApiService2 and runs its members injector on it.
 */
public final class MainListPresenter_Factory implements Factory<MainListPresenter> {
  private final MembersInjector<MainListPresenter> mainListPresenterMembersInjector;
  private final Provider<ApiService2> apiServiceProvider;

  public MainListPresenter_Factory(
      MembersInjector<MainListPresenter> mainListPresenterMembersInjector,
      Provider<ApiService2> apiServiceProvider) {
    // These null checks act only when Java assertions are on; otherwise a null fails at the first
    // get.
    assert mainListPresenterMembersInjector != null;
    this.mainListPresenterMembersInjector = mainListPresenterMembersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MainListPresenter get() {
    return MembersInjectors.injectMembers(
        mainListPresenterMembersInjector, new MainListPresenter(apiServiceProvider.get()));
  }

  public static Factory<MainListPresenter> create(
      MembersInjector<MainListPresenter> mainListPresenterMembersInjector,
      Provider<ApiService2> apiServiceProvider) {
    return new MainListPresenter_Factory(mainListPresenterMembersInjector, apiServiceProvider);
  }
}
