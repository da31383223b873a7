/*
 * Supplies an UpdateToGoddessActivity with its dependencies. The inherited SimpleActivity members
 * are set through the given super-injector, and mApiService is set from the provider. The create()
 * factory and the constructor build the same object.
 */
package com.melvovia.douxia.ui.mine.activity;

import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.ui.base.SimpleActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects UpdateToGoddessActivity. The SimpleActivity members are injected first, then mApiService.
 */
public final class UpdateToGoddessInjector implements MembersInjector<UpdateToGoddessActivity> {
  private final MembersInjector<SimpleActivity> superInjector;
  private final Provider<ApiService2> httpServiceProvider;

  public UpdateToGoddessInjector(
      MembersInjector<SimpleActivity> superInjector, Provider<ApiService2> httpServiceProvider) {
    // These are plain assert statements, so they only check anything when assertions are enabled;
    // otherwise null arguments are accepted here.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert httpServiceProvider != null;
    this.httpServiceProvider = httpServiceProvider;
  }

  @Override
  public void injectMembers(UpdateToGoddessActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields are filled before the subclass field. get() is called once for each
    // injection.
    superInjector.injectMembers(instance);
    instance.mApiService = httpServiceProvider.get();
  }

  public static MembersInjector<UpdateToGoddessActivity> create(
      MembersInjector<SimpleActivity> superInjector, Provider<ApiService2> httpServiceProvider) {
    return new UpdateToGoddessInjector(superInjector, httpServiceProvider);
  }
}
