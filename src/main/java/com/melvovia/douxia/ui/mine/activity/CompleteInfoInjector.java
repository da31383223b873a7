/*
 * Fills a CompleteInfoActivity's injected fields. injectMembers rejects a null instance and lets
 * the SimpleActivity injector fill the inherited members; it then sets realmHelper from its
 * provider, asking the provider again on every call.
 */
package com.melvovia.douxia.ui.mine.activity;

import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.ui.base.SimpleActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects CompleteInfoActivity. The SimpleActivity members are injected first, then realmHelper.
 */
public final class CompleteInfoInjector implements MembersInjector<CompleteInfoActivity> {
  private final MembersInjector<SimpleActivity> superInjector;
  private final Provider<RealmHelper> realmHelperProvider;

  public CompleteInfoInjector(
      MembersInjector<SimpleActivity> superInjector, Provider<RealmHelper> realmHelperProvider) {
    assert superInjector != null;
    this.superInjector = superInjector;
    assert realmHelperProvider != null;
    this.realmHelperProvider = realmHelperProvider;
  }

  @Override
  public void injectMembers(CompleteInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members go first, so the base class fields are already filled by the time
    // realmHelper is set.
    superInjector.injectMembers(instance);
    instance.realmHelper = realmHelperProvider.get();
  }

  public static MembersInjector<CompleteInfoActivity> create(
      MembersInjector<SimpleActivity> superInjector, Provider<RealmHelper> realmHelperProvider) {
    return new CompleteInfoInjector(superInjector, realmHelperProvider);
  }
}
