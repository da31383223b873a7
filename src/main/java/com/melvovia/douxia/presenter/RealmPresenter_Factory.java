/*
 * Builds a new RealmPresenter on every get() from the provider's ApiService2 and then runs the
 * members injector on it. Activity and realmHelper are therefore filled in only after the
 * constructor, never inside it.
 */
package com.melvovia.douxia.presenter;

import com.melvovia.douxia.module.http.ApiService2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a RealmPresenter from ApiService2 and runs its members injector on it.
 */
public final class RealmPresenter_Factory implements Factory<RealmPresenter> {
  private final MembersInjector<RealmPresenter> realmPresenterMembersInjector;
  private final Provider<ApiService2> apiServiceProvider;

  public RealmPresenter_Factory(
      MembersInjector<RealmPresenter> realmPresenterMembersInjector,
      Provider<ApiService2> apiServiceProvider) {
    // These are Java asserts: they reject a null argument only when assertions are enabled.
    assert realmPresenterMembersInjector != null;
    this.realmPresenterMembersInjector = realmPresenterMembersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RealmPresenter get() {
    return MembersInjectors.injectMembers(
        realmPresenterMembersInjector, new RealmPresenter(apiServiceProvider.get()));
  }

  /**
   * A static form of the constructor, with the same arguments and the same checks.
   */
  public static Factory<RealmPresenter> create(
      MembersInjector<RealmPresenter> realmPresenterMembersInjector,
      Provider<ApiService2> apiServiceProvider) {
    return new RealmPresenter_Factory(realmPresenterMembersInjector, apiServiceProvider);
  }
}
