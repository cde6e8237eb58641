/*
 * Dagger factory that builds the cart's CartDatabase from a Context by delegating to
 * CartHiltModule.provideCartDataBase. get takes a Context from the provider on every call. The
 * static method throws with the given message instead of returning null, because the binding is
 * not marked nullable.
 */
package com.galtatia.cart;

import android.content.Context;

import com.galtatia.cart.database.CartDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartHiltModule_ProvideCartDataBaseFactory implements Factory<CartDatabase> {
  private final Provider<Context> contextProvider;

  public CartHiltModule_ProvideCartDataBaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CartDatabase get() {
    return provideCartDataBase(contextProvider.get());
  }

  public static CartHiltModule_ProvideCartDataBaseFactory create(
      Provider<Context> contextProvider) {
    return new CartHiltModule_ProvideCartDataBaseFactory(contextProvider);
  }

  public static CartDatabase provideCartDataBase(Context context) {
    return Preconditions.checkNotNull(CartHiltModule.INSTANCE.provideCartDataBase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
