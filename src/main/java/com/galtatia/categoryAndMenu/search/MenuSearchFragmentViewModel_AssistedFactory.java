package com.galtatia.categoryAndMenu.search;

import androidx.hilt.lifecycle.b;
import androidx.lifecycle.d0;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MenuSearchFragmentViewModel_AssistedFactory implements b<MenuSearchFragmentViewModel> {
  /**
   * Holds the Provider, so the repository is resolved only when create runs.
   */
  private final Provider<MenuSearchRepository> repository;

  @Inject
  MenuSearchFragmentViewModel_AssistedFactory(Provider<MenuSearchRepository> repository) {
    this.repository = repository;
  }

  @Override
  public MenuSearchFragmentViewModel create(d0 arg0) {
    return new MenuSearchFragmentViewModel(repository.get());
  }
}
