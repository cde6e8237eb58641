package com.galtatia.categoryAndMenu.search;

import androidx.hilt.lifecycle.b;
import androidx.lifecycle.h0;

public interface MenuSearchFragmentViewModel_HiltModule {
  /**
   * The wildcard return lets this binding accept any b whose type extends h0.
   */
  b<? extends h0> bind(MenuSearchFragmentViewModel_AssistedFactory factory);
}
