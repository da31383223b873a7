/*
 * Dagger factory that builds a new AuthPresenter on every get(). It takes an ApiService2 from the
 * provider, passes it to the constructor, and then runs the members injector on the new presenter
 * before handing it back.
 */
package com.melvovia.douxia.presenter;

import com.melvovia.douxia.module.http.ApiService2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes an AuthPresenter from ApiService2 and runs its members injector on it.
 */
public final class AuthPresenter_Factory implements Factory<AuthPresenter> {
  private final MembersInjector<AuthPresenter> authPresenterMembersInjector;
  private final Provider<ApiService2> apiServiceProvider;

  public AuthPresenter_Factory(
      MembersInjector<AuthPresenter> authPresenterMembersInjector,
      Provider<ApiService2> apiServiceProvider) {
    // These null checks hold only when assertions are enabled at run time; otherwise a null is
    // kept and fails on first use.
    assert authPresenterMembersInjector != null;
    this.authPresenterMembersInjector = authPresenterMembersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AuthPresenter get() {
    return MembersInjectors.injectMembers(
        authPresenterMembersInjector, new AuthPresenter(apiServiceProvider.get()));
  }

  public static Factory<AuthPresenter> create(
      MembersInjector<AuthPresenter> authPresenterMembersInjector,
      Provider<ApiService2> apiServiceProvider) {
    // The static entry point does nothing more than call the constructor with the same arguments.
    return new AuthPresenter_Factory(authPresenterMembersInjector, apiServiceProvider);
  }
}
