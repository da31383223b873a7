/*
 * Fills a LoginPhoneActivity's injected members. create or the constructor take the SimpleActivity
 * injector and a RealmHelper provider. injectMembers runs the parent injection before setting
 * realmHelper, so the base members are in place first. A null activity is refused with a
 * NullPointerException.
 */
package com.melvovia.douxia.ui.mine.activity;

import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.ui.base.SimpleActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects LoginPhoneActivity. The SimpleActivity members are injected first, then realmHelper.
 */
public final class LoginPhoneInjector implements MembersInjector<LoginPhoneActivity> {
  private final MembersInjector<SimpleActivity> superInjector;
  private final Provider<RealmHelper> realmHelperProvider;

  public LoginPhoneInjector(
      MembersInjector<SimpleActivity> superInjector, Provider<RealmHelper> realmHelperProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider shows up as
    // a NullPointerException at injection time.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert realmHelperProvider != null;
    this.realmHelperProvider = realmHelperProvider;
  }

  @Override
  public void injectMembers(LoginPhoneActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    // The provider is asked on every injection; whether it hands back a shared RealmHelper depends
    // on its binding.
    instance.realmHelper = realmHelperProvider.get();
  }

  public static MembersInjector<LoginPhoneActivity> create(
      MembersInjector<SimpleActivity> superInjector, Provider<RealmHelper> realmHelperProvider) {
    return new LoginPhoneInjector(superInjector, realmHelperProvider);
  }
}
