/*
 * Fills a MainFragment's injected fields. The supertype injector handles the inherited members,
 * then this class writes realmHelper and apiService straight into the fragment from their
 * providers. create and the constructor only capture the three collaborators.
 */
package com.melvovia.douxia.ui.main.fragment;

import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.module.http.ApiService2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets MainFragment's RealmHelper and ApiService2 after its base members.
 */
public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final MembersInjector<? super MainFragment> supertypeInjector;
  private final Provider<RealmHelper> realmHelperProvider;
  private final Provider<ApiService2> apiServiceProvider;

  public MainFragment_MembersInjector(
      MembersInjector<? super MainFragment> supertypeInjector,
      Provider<RealmHelper> realmHelperProvider,
      Provider<ApiService2> apiServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert realmHelperProvider != null;
    this.realmHelperProvider = realmHelperProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // A null fragment is rejected up front, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class members go first so they are all set before the fragment's own fields. Each call
    // asks the providers afresh, so whether the same RealmHelper comes back depends on how that
    // provider is bound.
    supertypeInjector.injectMembers(instance);
    instance.realmHelper = realmHelperProvider.get();
    instance.apiService = apiServiceProvider.get();
  }

  public static MembersInjector<MainFragment> create(
      MembersInjector<? super MainFragment> supertypeInjector,
      Provider<RealmHelper> realmHelperProvider,
      Provider<ApiService2> apiServiceProvider) {
    return new MainFragment_MembersInjector(supertypeInjector, realmHelperProvider, apiServiceProvider);
  }
}
