package com.galtatia.eatclubMembership;

import androidx.hilt.lifecycle.b;
import androidx.lifecycle.h0;

public interface EatClubMembershipViewModel_HiltModule {
  /**
   * The wildcard return lets this binding accept any b whose type extends h0.
   */
  b<? extends h0> bind(EatClubMembershipViewModel_AssistedFactory factory);
}
