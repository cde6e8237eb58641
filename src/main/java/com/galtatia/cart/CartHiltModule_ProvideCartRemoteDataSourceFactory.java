/*
 * Dagger factory that creates the cart's CartRemoteSource from a Context through
 * CartHiltModule.provideCartRemoteDataSource. A null result from the module raises an exception
 * with the given message instead of being handed to the caller.
 */
package com.galtatia.cart;

import android.content.Context;

import com.galtatia.cart.datasource.CartRemoteSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartHiltModule_ProvideCartRemoteDataSourceFactory implements Factory<CartRemoteSource> {
  private final Provider<Context> contextProvider;

  public CartHiltModule_ProvideCartRemoteDataSourceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CartRemoteSource get() {
    // A Context is fetched from the provider on every get, so each call asks the module for a new
    // remote source.
    return provideCartRemoteDataSource(contextProvider.get());
  }

  public static CartHiltModule_ProvideCartRemoteDataSourceFactory create(
      Provider<Context> contextProvider) {
    return new CartHiltModule_ProvideCartRemoteDataSourceFactory(contextProvider);
  }

  public static CartRemoteSource provideCartRemoteDataSource(Context context) {
    return Preconditions.checkNotNull(CartHiltModule.INSTANCE.provideCartRemoteDataSource(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
