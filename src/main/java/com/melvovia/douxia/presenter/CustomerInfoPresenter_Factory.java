/*
 * Dagger factory for CustomerInfoPresenter: get builds a new presenter from the ApiService2
 * provider and runs the members injector on it, so any injected fields are filled after the
 * constructor. create is the static way to make the factory.
 */
package com.melvovia.douxia.presenter;

import com.melvovia.douxia.module.http.ApiService2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a CustomerInfoPresenter with the ApiService2 from the provider, then runs its members
 * injector on it.
 */
public final class CustomerInfoPresenter_Factory implements Factory<CustomerInfoPresenter> {
  private final MembersInjector<CustomerInfoPresenter> customerInfoPresenterMembersInjector;

  private final Provider<ApiService2> apiServiceProvider;

  public CustomerInfoPresenter_Factory(MembersInjector<CustomerInfoPresenter> customerInfoPresenterMembersInjector, Provider<ApiService2> apiServiceProvider) {
    // These checks run only with Java assertions enabled; without them a null is stored and fails
    // only when get uses it.
    assert customerInfoPresenterMembersInjector != null;
    this.customerInfoPresenterMembersInjector = customerInfoPresenterMembersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CustomerInfoPresenter get() {
    return MembersInjectors.injectMembers(customerInfoPresenterMembersInjector, new CustomerInfoPresenter(apiServiceProvider.get()));
  }

  public static Factory<CustomerInfoPresenter> create(MembersInjector<CustomerInfoPresenter> customerInfoPresenterMembersInjector, Provider<ApiService2> apiServiceProvider) {
    return new CustomerInfoPresenter_Factory(customerInfoPresenterMembersInjector, apiServiceProvider);
  }
}
