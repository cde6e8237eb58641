/*
 * Builds CartViewModel instances for Hilt's ViewModel factory from a repository provider and an
 * Application provider. Both are resolved afresh inside each create call.
 */
package com.galtatia.cart;

import android.app.Application;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class CartViewModel_AssistedFactory implements ViewModelAssistedFactory<CartViewModel> {
  private final Provider<CartRepository> cartRepository;

  private final Provider<Application> application;

  @Inject
  CartViewModel_AssistedFactory(Provider<CartRepository> cartRepository,
      Provider<Application> application) {
    this.cartRepository = cartRepository;
    this.application = application;
  }

  @Override
  public CartViewModel create(SavedStateHandle handle) {
    // Each call gets the repository and Application from their providers at that moment, rather
    // than values captured when this factory was built.
    return new CartViewModel(cartRepository.get(), application.get());
  }
}
