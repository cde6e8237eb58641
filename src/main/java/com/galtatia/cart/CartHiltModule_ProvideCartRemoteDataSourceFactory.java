package com.galtatia.cart;

import android.content.Context;

import com.galtatia.cart.datasource.CartRemoteSource;

import javax.inject.Provider;

import w1.b.b;
import w1.b.e;

/**
 * Factory for the remote cart source. Each get() reads the Context provider and calls the module
 * anew.
 */
public final class CartHiltModule_ProvideCartRemoteDataSourceFactory implements b<CartRemoteSource> {
  private final Provider<Context> contextProvider;

  public CartHiltModule_ProvideCartRemoteDataSourceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CartRemoteSource get() {
    return provideCartRemoteDataSource(contextProvider.get());
  }

  public static CartHiltModule_ProvideCartRemoteDataSourceFactory create(
      Provider<Context> contextProvider) {
    return new CartHiltModule_ProvideCartRemoteDataSourceFactory(contextProvider);
  }

  /**
   * Static entry for callers that already hold a Context.
   */
  public static CartRemoteSource provideCartRemoteDataSource(Context context) {
    return e.c(CartHiltModule.INSTANCE.provideCartRemoteDataSource(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
