/*
 * Fills MainActivity's injected fields. injectMembers first runs the injector for
 * BaseActivity<MainPresenter> so the inherited members are set, then asks the provider for a
 * RealmHelper and stores it in realmHelper. create is the factory that pairs the two dependencies.
 */
package com.melvovia.douxia.ui.main.activity;

import com.melvovia.douxia.presenter.MainPresenter;
import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.ui.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<BaseActivity<MainPresenter>> baseMembersInjector;
  private final Provider<RealmHelper> realmHelperProvider;

  public MainActivityMembersInjector(
      MembersInjector<BaseActivity<MainPresenter>> baseMembersInjector,
      Provider<RealmHelper> realmHelperProvider) {
    // These asserts run only when assertions are enabled, so without them a null dependency
    // surfaces later as a NullPointerException inside injectMembers.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert realmHelperProvider != null;
    this.realmHelperProvider = realmHelperProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    instance.realmHelper = realmHelperProvider.get();
  }

  public static MembersInjector<MainActivity> create(
      MembersInjector<BaseActivity<MainPresenter>> baseMembersInjector,
      Provider<RealmHelper> realmHelperProvider) {
    return new MainActivityMembersInjector(baseMembersInjector, realmHelperProvider);
  }
}
