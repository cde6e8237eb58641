/*
 * Dagger factory for CartRepository that gathers a remote source, a local source and a Context
 * from three providers. It hands them to CartRepositoryModule.provideCartRepository. The instance
 * path and the static path both end in the same null check, so a missing repository fails here
 * with an exception.
 */
package com.galtatia.cart;

import android.content.Context;

import com.galtatia.cart.datasource.CartLocalSource;
import com.galtatia.cart.datasource.CartRemoteSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartRepositoryModule_ProvideCartRepositoryFactory implements Factory<CartRepository> {
  private final Provider<CartRemoteSource> remoteCartDataSourceProvider;

  private final Provider<CartLocalSource> localCartDataSourceProvider;

  private final Provider<Context> contextProvider;

  public CartRepositoryModule_ProvideCartRepositoryFactory(
      Provider<CartRemoteSource> remoteCartDataSourceProvider,
      Provider<CartLocalSource> localCartDataSourceProvider,
      Provider<Context> contextProvider) {
    this.remoteCartDataSourceProvider = remoteCartDataSourceProvider;
    this.localCartDataSourceProvider = localCartDataSourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CartRepository get() {
    // The providers are resolved in argument order on every call: remote source, then local
    // source, then context. Any scoping of the repository therefore comes from how these providers
    // and this factory are wired.
    return provideCartRepository(remoteCartDataSourceProvider.get(), localCartDataSourceProvider.get(), contextProvider.get());
  }

  public static CartRepositoryModule_ProvideCartRepositoryFactory create(
      Provider<CartRemoteSource> remoteCartDataSourceProvider,
      Provider<CartLocalSource> localCartDataSourceProvider,
      Provider<Context> contextProvider) {
    return new CartRepositoryModule_ProvideCartRepositoryFactory(remoteCartDataSourceProvider, localCartDataSourceProvider, contextProvider);
  }

  public static CartRepository provideCartRepository(CartRemoteSource remoteCartDataSource,
      CartLocalSource localCartDataSource, Context context) {
    // A null from the module throws with this message rather than reaching the code that asked for
    // the repository.
    return Preconditions.checkNotNull(CartRepositoryModule.INSTANCE.provideCartRepository(remoteCartDataSource, localCartDataSource, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
