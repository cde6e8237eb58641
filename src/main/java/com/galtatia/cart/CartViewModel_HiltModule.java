package com.galtatia.cart;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

public interface CartViewModel_HiltModule {
  /**
   * The wildcard return lets this binding accept any b whose type extends ViewModel.
   */
  ViewModelAssistedFactory<? extends ViewModel> bind(CartViewModel_AssistedFactory factory);
}
