/*
 * Builds a MainPresenter on every get(): it takes an ApiService2 and a RealmHelper from their
 * providers, passes them to the constructor, then runs the members injector on the new object and
 * returns it. The constructor's arguments therefore exist before any field injection, and the
 * injected fields are set only after the constructor has returned.
 */
package com.melvovia.douxia.presenter;

import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.module.http.ApiService2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a MainPresenter from ApiService2 and RealmHelper and runs its members injector on it.
 */
public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> mainPresenterMembersInjector;
  private final Provider<ApiService2> apiServiceProvider;
  private final Provider<RealmHelper> realmHelperProvider;

  public MainPresenter_Factory(
      MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<ApiService2> apiServiceProvider,
      Provider<RealmHelper> realmHelperProvider) {
    // These checks are Java asserts, so they reject a null argument only when assertions are
    // enabled.
    assert mainPresenterMembersInjector != null;
    this.mainPresenterMembersInjector = mainPresenterMembersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert realmHelperProvider != null;
    this.realmHelperProvider = realmHelperProvider;
  }

  @Override
  public MainPresenter get() {
    // Nothing is cached: each call asks both providers again and returns a fresh presenter.
    return MembersInjectors.injectMembers(
        mainPresenterMembersInjector,
        new MainPresenter(apiServiceProvider.get(), realmHelperProvider.get()));
  }

  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<ApiService2> apiServiceProvider,
      Provider<RealmHelper> realmHelperProvider) {
    return new MainPresenter_Factory(mainPresenterMembersInjector, apiServiceProvider, realmHelperProvider);
  }
}
