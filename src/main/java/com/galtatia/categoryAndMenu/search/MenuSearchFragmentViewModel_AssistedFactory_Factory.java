/*
 * Supplies MenuSearchFragmentViewModel_AssistedFactory objects: create stores a repository
 * provider, and each get builds a new assisted factory around that same provider.
 */
package com.galtatia.categoryAndMenu.search;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MenuSearchFragmentViewModel_AssistedFactory_Factory implements Factory<MenuSearchFragmentViewModel_AssistedFactory> {
  private final Provider<MenuSearchRepository> repositoryProvider;

  public MenuSearchFragmentViewModel_AssistedFactory_Factory(
      Provider<MenuSearchRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MenuSearchFragmentViewModel_AssistedFactory get() {
    // Passes the provider itself rather than a resolved repository, so no repository is fetched
    // until the assisted factory later creates a view model.
    return newInstance(repositoryProvider);
  }

  public static MenuSearchFragmentViewModel_AssistedFactory_Factory create(
      Provider<MenuSearchRepository> repositoryProvider) {
    return new MenuSearchFragmentViewModel_AssistedFactory_Factory(repositoryProvider);
  }

  public static MenuSearchFragmentViewModel_AssistedFactory newInstance(
      Provider<MenuSearchRepository> repository) {
    return new MenuSearchFragmentViewModel_AssistedFactory(repository);
  }
}
