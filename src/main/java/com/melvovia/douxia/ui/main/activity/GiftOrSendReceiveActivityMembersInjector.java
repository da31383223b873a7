/*
 * Dagger members injector for GiftOrSendReceiveActivity. It first runs the SimpleActivity injector
 * on the instance and then sets the activity's realmHelper and httpService from their providers.
 * create only wraps the constructor. injectMembers accepts an untyped object, casts it, and
 * delegates to injectActivity, which does the work.
 */
package com.melvovia.douxia.ui.main.activity;

import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.ui.base.SimpleActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftOrSendReceiveActivityMembersInjector implements MembersInjector {
  private final MembersInjector<SimpleActivity> superMembersInjector;

  private final Provider<RealmHelper> realmHelperProvider;

  private final Provider<ApiService2> httpServiceProvider;

  public GiftOrSendReceiveActivityMembersInjector(MembersInjector<SimpleActivity> superMembersInjector, Provider<RealmHelper> realmHelperProvider, Provider<ApiService2> httpServiceProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument shows
    // up only when injection first uses it.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert realmHelperProvider != null;
    this.realmHelperProvider = realmHelperProvider;
    assert httpServiceProvider != null;
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<GiftOrSendReceiveActivity> create(MembersInjector<SimpleActivity> superMembersInjector, Provider<RealmHelper> realmHelperProvider, Provider<ApiService2> httpServiceProvider) {
    return new GiftOrSendReceiveActivityMembersInjector(superMembersInjector, realmHelperProvider, httpServiceProvider);
  }

  /**
   * Because the interface is implemented raw, any object can be passed here. Anything other than a
   * GiftOrSendReceiveActivity fails with a ClassCastException at the cast.
   */
  @Override
  public void injectMembers(Object instance) {
    injectActivity((GiftOrSendReceiveActivity) instance);
  }

  public void injectActivity(GiftOrSendReceiveActivity instance) {
    // A null instance fails at once with a descriptive message, before the super injector is
    // reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // Inherited members are injected first, so the superclass fields are in place before this
      // class's own fields are assigned.
      superMembersInjector.injectMembers(instance);
      // get() is called on every injection, so whether two activities share one instance depends
      // on each provider's scope.
      instance.realmHelper = realmHelperProvider.get();
      instance.httpService = httpServiceProvider.get();
    }
  }
}
