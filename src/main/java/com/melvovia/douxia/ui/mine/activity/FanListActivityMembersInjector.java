/*
 * Dagger members injector for FanListActivity. It first runs the SimpleActivity injector so that
 * inherited fields are filled, then sets mApiService from the provider. create is the factory
 * entry that wraps the two dependencies.
 */
package com.melvovia.douxia.ui.mine.activity;

import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.ui.base.SimpleActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FanListActivityMembersInjector implements MembersInjector<FanListActivity> {
  private final MembersInjector<SimpleActivity> superInjector;
  private final Provider<ApiService2> httpServiceProvider;

  public FanListActivityMembersInjector(
      MembersInjector<SimpleActivity> superInjector, Provider<ApiService2> httpServiceProvider) {
    // These checks run only when the JVM has assertions enabled.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert httpServiceProvider != null;
    this.httpServiceProvider = httpServiceProvider;
  }

  @Override
  public void injectMembers(FanListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass injection comes first, so inherited members are set before this class's own
    // field.
    superInjector.injectMembers(instance);
    // Provider.get is called on each injection, so whether instances are shared depends on the
    // provider's scope.
    instance.mApiService = httpServiceProvider.get();
  }

  public static MembersInjector<FanListActivity> create(
      MembersInjector<SimpleActivity> superInjector, Provider<ApiService2> httpServiceProvider) {
    return new FanListActivityMembersInjector(superInjector, httpServiceProvider);
  }
}
