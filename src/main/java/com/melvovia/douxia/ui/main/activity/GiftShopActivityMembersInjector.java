/*
 * Dagger members injector for GiftShopActivity. Injection delegates inherited fields to the
 * SimpleActivity injector and then fills realmHelper and httpService from their providers. create
 * is a static wrapper around the constructor. injectMembers takes an untyped object and casts it
 * to the activity before calling injectActivity.
 */
package com.melvovia.douxia.ui.main.activity;

import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.ui.base.SimpleActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftShopActivityMembersInjector implements MembersInjector {
  private final MembersInjector<SimpleActivity> superMembersInjector;

  private final Provider<RealmHelper> realmHelperProvider;

  private final Provider<ApiService2> httpServiceProvider;

  public GiftShopActivityMembersInjector(MembersInjector<SimpleActivity> superMembersInjector, Provider<RealmHelper> realmHelperProvider, Provider<ApiService2> httpServiceProvider) {
    // Null checks here depend on the JVM running with assertions enabled. Without them a null
    // provider fails only at injection time.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert realmHelperProvider != null;
    this.realmHelperProvider = realmHelperProvider;
    assert httpServiceProvider != null;
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<GiftShopActivity> create(MembersInjector<SimpleActivity> superMembersInjector, Provider<RealmHelper> realmHelperProvider, Provider<ApiService2> httpServiceProvider) {
    return new GiftShopActivityMembersInjector(superMembersInjector, realmHelperProvider, httpServiceProvider);
  }

  /**
   * With the raw interface, passing an object that is not a GiftShopActivity ends in a
   * ClassCastException at the cast.
   */
  @Override
  public void injectMembers(Object instance) {
    injectActivity((GiftShopActivity) instance);
  }

  public void injectActivity(GiftShopActivity instance) {
    // Rejects null explicitly, so the failure names the cause instead of surfacing inside the
    // super injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // The superclass injector runs first so that inherited dependencies are set before this
      // class's fields.
      superMembersInjector.injectMembers(instance);
      // Each call asks the providers anew, so sharing between activities depends on how each
      // provider is scoped.
      instance.realmHelper = realmHelperProvider.get();
      instance.httpService = httpServiceProvider.get();
    }
  }
}
