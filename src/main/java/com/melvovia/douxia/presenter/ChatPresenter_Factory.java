/*
 * Builds ChatPresenter instances for Dagger: get makes one from the current ApiService2 and
 * RealmHelper providers, then hands it to the members injector, so field injection lands after the
 * constructor has run.
 */
package com.melvovia.douxia.presenter;

import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.module.http.ApiService2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a ChatPresenter with the ApiService2 and RealmHelper from the providers, then runs its members
 * injector on it.
 */
public final class ChatPresenter_Factory implements Factory<ChatPresenter> {
  private final MembersInjector<ChatPresenter> chatPresenterMembersInjector;

  private final Provider<ApiService2> apiServiceProvider;

  private final Provider<RealmHelper> realmHelperProvider;

  public ChatPresenter_Factory(MembersInjector<ChatPresenter> chatPresenterMembersInjector, Provider<ApiService2> apiServiceProvider,
      Provider<RealmHelper> realmHelperProvider) {
    // These null checks act only when Java assertions are enabled; otherwise a null is kept and
    // fails at the first get.
    assert chatPresenterMembersInjector != null;
    this.chatPresenterMembersInjector = chatPresenterMembersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert realmHelperProvider != null;
    this.realmHelperProvider = realmHelperProvider;
  }

  @Override
  public ChatPresenter get() {
    // Each call asks both providers again and makes a new presenter; injectMembers returns that
    // same instance once its fields are injected.
    return MembersInjectors.injectMembers(chatPresenterMembersInjector,
        new ChatPresenter(apiServiceProvider.get(), realmHelperProvider.get()));
  }

  public static Factory<ChatPresenter> create(MembersInjector<ChatPresenter> chatPresenterMembersInjector,
      Provider<ApiService2> apiServiceProvider, Provider<RealmHelper> realmHelperProvider) {
    return new ChatPresenter_Factory(chatPresenterMembersInjector, apiServiceProvider, realmHelperProvider);
  }
}
