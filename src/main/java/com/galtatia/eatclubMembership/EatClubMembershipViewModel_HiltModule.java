package com.galtatia.eatclubMembership;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

public interface EatClubMembershipViewModel_HiltModule {
  /**
   * The wildcard return lets this binding accept any b whose type extends ViewModel.
   */
  ViewModelAssistedFactory<? extends ViewModel> bind(EatClubMembershipViewModel_AssistedFactory factory);
}
