/*
 * Dagger factory for CartViewModel_AssistedFactory that passes along the providers themselves
 * rather than resolved values. The assisted factory can therefore look up the repository and
 * Application only when a ViewModel is created.
 */
package com.galtatia.cart;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CartViewModel_AssistedFactory_Factory implements Factory<CartViewModel_AssistedFactory> {
  private final Provider<CartRepository> cartRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public CartViewModel_AssistedFactory_Factory(Provider<CartRepository> cartRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CartViewModel_AssistedFactory get() {
    // get and newInstance build the assisted factory the same way; get just supplies the stored
    // providers.
    return newInstance(cartRepositoryProvider, applicationProvider);
  }

  public static CartViewModel_AssistedFactory_Factory create(
      Provider<CartRepository> cartRepositoryProvider, Provider<Application> applicationProvider) {
    return new CartViewModel_AssistedFactory_Factory(cartRepositoryProvider, applicationProvider);
  }

  public static CartViewModel_AssistedFactory newInstance(
      Provider<CartRepository> cartRepositoryProvider, Provider<Application> applicationProvider) {
    return new CartViewModel_AssistedFactory(cartRepositoryProvider, applicationProvider);
  }
}
