/*
 * Fills a WhoVisitedMeActivity's injected members in two steps: the inherited SimpleActivity
 * members through the injector it is given, then apiService from the provider. The provider is
 * asked once per injectMembers call. A null instance is rejected with NullPointerException before
 * anything is touched.
 */
package com.melvovia.douxia.ui.mine.activity;

import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.ui.base.SimpleActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects WhoVisitedMeActivity: the SimpleActivity members first, then apiService.
 */
public final class WhoVisitedMeInjector implements MembersInjector<WhoVisitedMeActivity> {
  private final MembersInjector<SimpleActivity> superInjector;
  private final Provider<ApiService2> apiProvider;

  public WhoVisitedMeInjector(MembersInjector<SimpleActivity> superInjector, Provider<ApiService2> apiProvider) {
    assert superInjector != null;
    this.superInjector = superInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(WhoVisitedMeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order follows the class hierarchy: SimpleActivity's members are filled before the
    // subclass field.
    superInjector.injectMembers(instance);
    instance.apiService = apiProvider.get();
  }

  public static MembersInjector<WhoVisitedMeActivity> create(MembersInjector<SimpleActivity> superInjector,
                                        Provider<ApiService2> apiProvider) {
    return new WhoVisitedMeInjector(superInjector, apiProvider);
  }
}
