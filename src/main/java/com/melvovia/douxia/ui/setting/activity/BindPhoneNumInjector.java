/*
 * Fills BindPhoneNumActivity's injected fields in a fixed order: first the inherited
 * SimpleActivity members through superInjector, then realmHelper from its provider, which is
 * queried again on every injectMembers call. create is a static factory that only forwards to the
 * constructor.
 */
package com.melvovia.douxia.ui.setting.activity;

import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.ui.base.SimpleActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects BindPhoneNumActivity: the SimpleActivity members first, then realmHelper.
 */
public final class BindPhoneNumInjector implements MembersInjector<BindPhoneNumActivity> {
  private final MembersInjector<SimpleActivity> superInjector;
  private final Provider<RealmHelper> realmHelperProvider;

  public BindPhoneNumInjector(MembersInjector<SimpleActivity> superInjector, Provider<RealmHelper> realmHelperProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument fails later,
    // inside injectMembers.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert realmHelperProvider != null;
    this.realmHelperProvider = realmHelperProvider;
  }

  @Override
  public void injectMembers(BindPhoneNumActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members go first, so the subclass field is set on an already injected base.
    superInjector.injectMembers(instance);
    instance.realmHelper = realmHelperProvider.get();
  }

  public static MembersInjector<BindPhoneNumActivity> create(MembersInjector<SimpleActivity> superInjector,
                                        Provider<RealmHelper> realmHelperProvider) {
    return new BindPhoneNumInjector(superInjector, realmHelperProvider);
  }
}
