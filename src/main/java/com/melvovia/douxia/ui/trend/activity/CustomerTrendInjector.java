/*
 * A Dagger members injector. It first runs the SimpleActivity injector on the instance, then sets
 * apiService from the provider, so the base members are in place before the subclass's own.
 */
package com.melvovia.douxia.ui.trend.activity;

import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.ui.base.SimpleActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects CustomerTrendActivity: the SimpleActivity members first, then apiService.
 */
public final class CustomerTrendInjector implements MembersInjector<CustomerTrendActivity> {
  private final MembersInjector<SimpleActivity> superInjector;
  private final Provider<ApiService2> apiProvider;

  public CustomerTrendInjector(MembersInjector<SimpleActivity> superInjector, Provider<ApiService2> apiProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument shows up
    // later, on first use.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(CustomerTrendActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    // The provider is asked again on every injection; what it returns depends on how it is bound.
    instance.apiService = apiProvider.get();
  }

  /**
   * A static factory that is equivalent to the constructor.
   */
  public static MembersInjector<CustomerTrendActivity> create(MembersInjector<SimpleActivity> superInjector,
                                                             Provider<ApiService2> apiProvider) {
    return new CustomerTrendInjector(superInjector, apiProvider);
  }
}
