/*
 * Builds MenuSearchFragmentViewModel instances on demand from a held repository provider, asking
 * it for a repository on every create call.
 */
package com.galtatia.categoryAndMenu.search;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MenuSearchFragmentViewModel_AssistedFactory implements ViewModelAssistedFactory<MenuSearchFragmentViewModel> {
  private final Provider<MenuSearchRepository> repository;

  @Inject
  MenuSearchFragmentViewModel_AssistedFactory(Provider<MenuSearchRepository> repository) {
    this.repository = repository;
  }

  @Override
  public MenuSearchFragmentViewModel create(SavedStateHandle arg0) {
    // The SavedStateHandle argument is ignored, and whether view models share a repository depends
    // on what the provider returns.
    return new MenuSearchFragmentViewModel(repository.get());
  }
}
