/*
 * Completes a constructed MainPresenter: the supertype's injector fills the inherited fields, then
 * the activity comes from its provider. The factory calls this right after construction.
 */
package com.melvovia.douxia.presenter;

import android.app.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MainPresenter's injected members: its supertype's first, then activity.
 */
public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final MembersInjector<MainPresenter> supertypeInjector;
  private final Provider<Activity> activityProvider;

  public MainPresenter_MembersInjector(
      MembersInjector<MainPresenter> supertypeInjector, Provider<Activity> activityProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    // A null instance fails at once with a NullPointerException, before it reaches the supertype
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Assigned directly, so the activity field has to be visible from this package.
    instance.activity = activityProvider.get();
  }

  public static MembersInjector<MainPresenter> create(
      MembersInjector<MainPresenter> supertypeInjector, Provider<Activity> activityProvider) {
    return new MainPresenter_MembersInjector(supertypeInjector, activityProvider);
  }
}
