/*
 * Completes a constructed RealmPresenter. The supertype's injector fills the inherited fields
 * first; then activity and realmHelper are taken from their providers and written straight into
 * the presenter's package-visible fields. The factory runs this on every new instance before
 * returning it.
 */
package com.melvovia.douxia.presenter;

import android.app.Activity;

import com.melvovia.douxia.module.db.RealmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills RealmPresenter's injected members: its supertype's first, then activity and realmHelper.
 */
public final class RealmPresenter_MembersInjector implements MembersInjector<RealmPresenter> {
  private final MembersInjector<RealmPresenter> supertypeInjector;
  private final Provider<Activity> activityProvider;
  private final Provider<RealmHelper> realmHelperProvider;

  public RealmPresenter_MembersInjector(
      MembersInjector<RealmPresenter> supertypeInjector,
      Provider<Activity> activityProvider,
      Provider<RealmHelper> realmHelperProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert realmHelperProvider != null;
    this.realmHelperProvider = realmHelperProvider;
  }

  @Override
  public void injectMembers(RealmPresenter instance) {
    // A null instance throws here, before the supertype injector or any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each provider is asked again on every injection. These writes need the fields to be
    // non-private, as RealmPresenter declares them.
    instance.activity = activityProvider.get();
    instance.realmHelper = realmHelperProvider.get();
  }

  public static MembersInjector<RealmPresenter> create(
      MembersInjector<RealmPresenter> supertypeInjector,
      Provider<Activity> activityProvider,
      Provider<RealmHelper> realmHelperProvider) {
    return new RealmPresenter_MembersInjector(supertypeInjector, activityProvider, realmHelperProvider);
  }
}
