/*
 * Dagger factory that turns a CartDatabase into the cart's CartLocalSource through
 * CartHiltModule.provideCartLocalDataSource. get resolves the database and passes it to the static
 * method, which throws with the given message rather than return null.
 */
package com.galtatia.cart;

import com.galtatia.cart.database.CartDatabase;
import com.galtatia.cart.datasource.CartLocalSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartHiltModule_ProvideCartLocalDataSourceFactory implements Factory<CartLocalSource> {
  private final Provider<CartDatabase> databaseProvider;

  public CartHiltModule_ProvideCartLocalDataSourceFactory(
      Provider<CartDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CartLocalSource get() {
    // The database provider is consulted on each get, so whether callers share one database
    // depends on how that provider is scoped.
    return provideCartLocalDataSource(databaseProvider.get());
  }

  public static CartHiltModule_ProvideCartLocalDataSourceFactory create(
      Provider<CartDatabase> databaseProvider) {
    return new CartHiltModule_ProvideCartLocalDataSourceFactory(databaseProvider);
  }

  public static CartLocalSource provideCartLocalDataSource(CartDatabase database) {
    return Preconditions.checkNotNull(CartHiltModule.INSTANCE.provideCartLocalDataSource(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
