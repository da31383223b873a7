/*
 * Builds a fresh ProfilePresenter on every get(). ApiService2 comes from the provider into the
 * constructor, and the members injector then sets activity before the presenter is returned, so
 * login and getVersionCode can use it once get() has returned.
 */
package com.melvovia.douxia.presenter;

import com.melvovia.douxia.module.http.ApiService2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a ProfilePresenter from ApiService2 and runs its members injector on it.
 */
public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private final MembersInjector<ProfilePresenter> profilePresenterMembersInjector;
  private final Provider<ApiService2> apiServiceProvider;

  public ProfilePresenter_Factory(
      MembersInjector<ProfilePresenter> profilePresenterMembersInjector,
      Provider<ApiService2> apiServiceProvider) {
    // These are Java asserts, so null arguments are caught here only when assertions are enabled.
    assert profilePresenterMembersInjector != null;
    this.profilePresenterMembersInjector = profilePresenterMembersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ProfilePresenter get() {
    return MembersInjectors.injectMembers(
        profilePresenterMembersInjector, new ProfilePresenter(apiServiceProvider.get()));
  }

  /**
   * A static form of the constructor with the same arguments.
   */
  public static Factory<ProfilePresenter> create(
      MembersInjector<ProfilePresenter> profilePresenterMembersInjector,
      Provider<ApiService2> apiServiceProvider) {
    return new ProfilePresenter_Factory(profilePresenterMembersInjector, apiServiceProvider);
  }
}
