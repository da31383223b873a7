/*
 * Fills a ComplainForMainActivity's injected members. It first runs the SimpleActivity injector
 * for the inherited fields, then sets apiService from an ApiService2 provider.
 */
package com.melvovia.douxia.ui.main.activity;

import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.ui.base.SimpleActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComplainForMainActivity_MembersInjector implements MembersInjector<ComplainForMainActivity> {
  private final MembersInjector<SimpleActivity> baseInjector;
  private final Provider<ApiService2> httpApiProvider;

  public ComplainForMainActivity_MembersInjector(MembersInjector<SimpleActivity> baseInjector, Provider<ApiService2> httpApiProvider) {
    // Checked only when JVM assertions are enabled. Otherwise a null is stored and fails later
    // inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert httpApiProvider != null;
    this.httpApiProvider = httpApiProvider;
  }

  @Override
  public void injectMembers(ComplainForMainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields go first, so apiService is set after the superclass injection completes.
    baseInjector.injectMembers(instance);
    instance.apiService = httpApiProvider.get();
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<ComplainForMainActivity> create(MembersInjector<SimpleActivity> baseInjector, Provider<ApiService2> httpApiProvider) {
    return new ComplainForMainActivity_MembersInjector(baseInjector, httpApiProvider);
  }
}
