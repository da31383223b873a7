/*
 * Dagger members injector for AboutActivity. It first runs the SimpleActivity injector on the
 * instance, then sets mApiService from the ApiService2 provider, with one get() per injection.
 */
package com.melvovia.douxia.ui.setting.activity;

import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.ui.base.SimpleActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects AboutActivity: the SimpleActivity members first, then mApiService.
 */
public final class AboutInjector implements MembersInjector<AboutActivity> {
  private final MembersInjector<SimpleActivity> superInjector;
  private final Provider<ApiService2> apiProvider;

  public AboutInjector(MembersInjector<SimpleActivity> superInjector, Provider<ApiService2> apiProvider) {
    // These asserts check only when Java assertions are enabled at run time.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    // A null instance throws at once, before either injection step.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass members come first, so the base activity's fields are set before this class's
    // own.
    superInjector.injectMembers(instance);
    instance.mApiService = apiProvider.get();
  }

  public static MembersInjector<AboutActivity> create(MembersInjector<SimpleActivity> superInjector,
                                        Provider<ApiService2> apiProvider) {
    return new AboutInjector(superInjector, apiProvider);
  }
}
