package com.galtatia.passDetails;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

/**
 * Builds PassInfoViewModel; the repository is resolved only when a view model is created.
 */
public final class PassInfoViewModel_AssistedFactory implements ViewModelAssistedFactory<PassInfoViewModel> {
  private final Provider<PassInfoRepository> repository;

  PassInfoViewModel_AssistedFactory(Provider<PassInfoRepository> repository) {
    this.repository = repository;
  }

  @Override
  public PassInfoViewModel create(SavedStateHandle handle) {
    return new PassInfoViewModel(repository.get());
  }
}
