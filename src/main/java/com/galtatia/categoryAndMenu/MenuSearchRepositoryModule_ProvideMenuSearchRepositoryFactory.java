/*
 * Supplies a MenuSearchRepository to Dagger. On each get() it reads a Context from the given
 * provider and passes it to MenuSearchRepositoryModule's provideMenuSearchRepository. The static
 * provide method turns a null repository into a NullPointerException with the message shown, so a
 * null result fails when it is provided instead of later where it is used.
 */
package com.galtatia.categoryAndMenu;

import android.content.Context;

import com.galtatia.categoryAndMenu.search.MenuSearchRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MenuSearchRepositoryModule_ProvideMenuSearchRepositoryFactory implements Factory<MenuSearchRepository> {
  private final Provider<Context> contextProvider;

  public MenuSearchRepositoryModule_ProvideMenuSearchRepositoryFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MenuSearchRepository get() {
    // Every get() calls the module again, because this factory keeps no instance of its own.
    return provideMenuSearchRepository(contextProvider.get());
  }

  public static MenuSearchRepositoryModule_ProvideMenuSearchRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new MenuSearchRepositoryModule_ProvideMenuSearchRepositoryFactory(contextProvider);
  }

  public static MenuSearchRepository provideMenuSearchRepository(Context context) {
    return Preconditions.checkNotNull(MenuSearchRepositoryModule.INSTANCE.provideMenuSearchRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
