package com.galtatia.cart;

import androidx.hilt.lifecycle.b;
import androidx.lifecycle.h0;

public interface CartViewModel_HiltModule {
  /**
   * The wildcard return lets this binding accept any b whose type extends h0.
   */
  b<? extends h0> bind(CartViewModel_AssistedFactory factory);
}
