/*
 * Completes a ProfilePresenter built by its factory: inherited fields first through the
 * supertype's injector, then activity, which getVersionCode and the login subscriber depend on.
 */
package com.melvovia.douxia.presenter;

import android.app.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ProfilePresenter's injected members: its supertype's first, then activity.
 */
public final class ProfilePresenter_MembersInjector implements MembersInjector<ProfilePresenter> {
  private final MembersInjector<ProfilePresenter> supertypeInjector;
  private final Provider<Activity> activityProvider;

  public ProfilePresenter_MembersInjector(
      MembersInjector<ProfilePresenter> supertypeInjector, Provider<Activity> activityProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public void injectMembers(ProfilePresenter instance) {
    // A null instance throws at once, before the supertype injector sees it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype goes first, so inherited injected fields are set before this class's own.
    supertypeInjector.injectMembers(instance);
    // A direct field write, which is why ProfilePresenter leaves activity package-private.
    instance.activity = activityProvider.get();
  }

  public static MembersInjector<ProfilePresenter> create(
      MembersInjector<ProfilePresenter> supertypeInjector, Provider<Activity> activityProvider) {
    return new ProfilePresenter_MembersInjector(supertypeInjector, activityProvider);
  }
}
