/*
 * Dagger factory that builds a HomePresenter on every get(). It wraps the ApiService2 its provider
 * hands out, then runs the members injector on the new presenter so any injected fields are set
 * before the caller sees it.
 */
package com.melvovia.douxia.ui.main.fragment;

import com.melvovia.douxia.module.http.ApiService2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a HomePresenter from ApiService2 and runs its members injector on it.
 */
public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> homePresenterMembersInjector;
  private final Provider<ApiService2> apiServiceProvider;

  public HomePresenter_Factory(
      MembersInjector<HomePresenter> homePresenterMembersInjector,
      Provider<ApiService2> apiServiceProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null argument is stored
    // and only fails on the first get().
    assert homePresenterMembersInjector != null;
    this.homePresenterMembersInjector = homePresenterMembersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public HomePresenter get() {
    // Constructor injection happens first and member injection second, so the presenter's injected
    // fields are not yet set while its constructor runs.
    return MembersInjectors.injectMembers(
        homePresenterMembersInjector, new HomePresenter(apiServiceProvider.get()));
  }

  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> homePresenterMembersInjector,
      Provider<ApiService2> apiServiceProvider) {
    return new HomePresenter_Factory(homePresenterMembersInjector, apiServiceProvider);
  }
}
