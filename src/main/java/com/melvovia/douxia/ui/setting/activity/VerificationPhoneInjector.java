/*
 * Sets VerificationPhoneActivity's injected member. injectMembers lets the SimpleActivity injector
 * fill the inherited fields first, then stores a realmHelper taken from its provider. create is a
 * static factory that takes the constructor's arguments.
 */
package com.melvovia.douxia.ui.setting.activity;

import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.ui.base.SimpleActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects VerificationPhoneActivity: the SimpleActivity members first, then realmHelper.
 */
public final class VerificationPhoneInjector implements MembersInjector<VerificationPhoneActivity> {
  private final MembersInjector<SimpleActivity> superInjector;
  private final Provider<RealmHelper> realmHelperProvider;

  public VerificationPhoneInjector(MembersInjector<SimpleActivity> superInjector, Provider<RealmHelper> realmHelperProvider) {
    // Checked only when Java assertions are enabled.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert realmHelperProvider != null;
    this.realmHelperProvider = realmHelperProvider;
  }

  @Override
  public void injectMembers(VerificationPhoneActivity instance) {
    // A null instance throws before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    // The provider is asked on every injection; whether it returns a shared object depends on its
    // scope.
    instance.realmHelper = realmHelperProvider.get();
  }

  public static MembersInjector<VerificationPhoneActivity> create(MembersInjector<SimpleActivity> superInjector,
                                        Provider<RealmHelper> realmHelperProvider) {
    return new VerificationPhoneInjector(superInjector, realmHelperProvider);
  }
}
