/*
 * Fills DelCallActivity's injected fields. injectMembers refuses a null instance, runs the
 * SimpleActivity injector first and then sets mApiService from the ApiService2 provider, on every
 * call.
 */
package com.melvovia.douxia.ui.mine.activity;

import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.ui.base.SimpleActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects DelCallActivity: the SimpleActivity members first, then mApiService.
 */
public final class DelCallInjector implements MembersInjector<DelCallActivity> {
  private final MembersInjector<SimpleActivity> superInjector;
  private final Provider<ApiService2> apiProvider;

  public DelCallInjector(MembersInjector<SimpleActivity> superInjector, Provider<ApiService2> apiProvider) {
    assert superInjector != null;
    this.superInjector = superInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(DelCallActivity instance) {
    // A null activity throws at once instead of reaching either injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected first, then this class's own field.
    superInjector.injectMembers(instance);
    instance.mApiService = apiProvider.get();
  }

  public static MembersInjector<DelCallActivity> create(MembersInjector<SimpleActivity> superInjector,
                                                       Provider<ApiService2> apiProvider) {
    return new DelCallInjector(superInjector, apiProvider);
  }
}
