/*
 * Sets SettingActivity's injected fields from Dagger providers. injectMembers first lets the
 * SimpleActivity injector fill the inherited members, then takes realmHelper and mApiService from
 * their providers. create is a static factory that takes the constructor's arguments.
 */
package com.melvovia.douxia.ui.setting.activity;

import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.ui.base.SimpleActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects SettingActivity: the SimpleActivity members first, then realmHelper and mApiService.
 */
public final class SettingInjector implements MembersInjector<SettingActivity> {
  private final MembersInjector<SimpleActivity> superInjector;
  private final Provider<RealmHelper> realmHelperProvider;
  private final Provider<ApiService2> apiProvider;

  public SettingInjector(MembersInjector<SimpleActivity> superInjector, Provider<RealmHelper> realmHelperProvider,
                         Provider<ApiService2> apiProvider) {
    // These asserts run only when Java assertions are enabled.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert realmHelperProvider != null;
    this.realmHelperProvider = realmHelperProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // A null instance throws before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    // Each provider is asked on every injection; whether it returns a shared object depends on its
    // scope.
    instance.realmHelper = realmHelperProvider.get();
    instance.mApiService = apiProvider.get();
  }

  public static MembersInjector<SettingActivity> create(MembersInjector<SimpleActivity> superInjector,
                                                        Provider<RealmHelper> realmHelperProvider,
                                                        Provider<ApiService2> apiProvider) {
    return new SettingInjector(superInjector, realmHelperProvider, apiProvider);
  }
}
