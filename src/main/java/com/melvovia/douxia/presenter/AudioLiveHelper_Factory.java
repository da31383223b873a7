/*
 * Builds an AudioLiveHelper for Dagger. Each get() pulls an ApiService2 and a RealmHelper from the
 * providers and passes them to the constructor. It then lets the members injector fill the
 * helper's injected fields before returning it. The providers decide whether the two dependencies
 * are shared or new for each call.
 */
package com.melvovia.douxia.presenter;

import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.module.http.ApiService2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a AudioLiveHelper with the ApiService2 and RealmHelper from the providers, then runs its members
 * injector on it.
 */
public final class AudioLiveHelper_Factory implements Factory<AudioLiveHelper> {
  private final MembersInjector<AudioLiveHelper> audioLiveHelperMembersInjector;

  private final Provider<ApiService2> apiServiceProvider;

  private final Provider<RealmHelper> realmHelperProvider;

  public AudioLiveHelper_Factory(MembersInjector<AudioLiveHelper> audioLiveHelperMembersInjector, Provider<ApiService2> apiServiceProvider,
      Provider<RealmHelper> realmHelperProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later inside get().
    assert audioLiveHelperMembersInjector != null;
    this.audioLiveHelperMembersInjector = audioLiveHelperMembersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert realmHelperProvider != null;
    this.realmHelperProvider = realmHelperProvider;
  }

  @Override
  public AudioLiveHelper get() {
    // Constructor injection comes first and field injection second, so injected fields are not yet
    // set while the AudioLiveHelper constructor runs.
    return MembersInjectors.injectMembers(audioLiveHelperMembersInjector,
        new AudioLiveHelper(apiServiceProvider.get(), realmHelperProvider.get()));
  }

  public static Factory<AudioLiveHelper> create(MembersInjector<AudioLiveHelper> audioLiveHelperMembersInjector,
      Provider<ApiService2> apiServiceProvider, Provider<RealmHelper> realmHelperProvider) {
    return new AudioLiveHelper_Factory(audioLiveHelperMembersInjector, apiServiceProvider, realmHelperProvider);
  }
}
