/*
 * Fills RecRandomActivity's injected members. injectMembers delegates to the SimpleActivity
 * injector for inherited fields, then stores an ApiService2 from the provider in apiService. A
 * null instance throws NullPointerException before either step.
 */
package com.melvovia.douxia.ui.main.activity;

import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.ui.base.SimpleActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecRandomActivityMembersInjector implements MembersInjector<RecRandomActivity> {
  private final MembersInjector<SimpleActivity> baseMembersInjector;
  private final Provider<ApiService2> httpApiProvider;

  public RecRandomActivityMembersInjector(
      MembersInjector<SimpleActivity> baseMembersInjector,
      Provider<ApiService2> httpApiProvider) {
    // Checked only when assertions are enabled.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert httpApiProvider != null;
    this.httpApiProvider = httpApiProvider;
  }

  @Override
  public void injectMembers(RecRandomActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    // Provider.get runs on every injection, so whether activities share one ApiService2 depends on
    // the provider's scope.
    instance.apiService = httpApiProvider.get();
  }

  public static MembersInjector<RecRandomActivity> create(
      MembersInjector<SimpleActivity> baseMembersInjector,
      Provider<ApiService2> httpApiProvider) {
    return new RecRandomActivityMembersInjector(baseMembersInjector, httpApiProvider);
  }
}
