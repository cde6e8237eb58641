package com.galtatia.categoryAndMenu.search;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

public interface MenuSearchFragmentViewModel_HiltModule {
  /**
   * The wildcard return lets this binding accept any b whose type extends ViewModel.
   */
  ViewModelAssistedFactory<? extends ViewModel> bind(MenuSearchFragmentViewModel_AssistedFactory factory);
}
