/*
 * Builds EatClubMembershipViewModel instances on demand, taking a repository from the held
 * provider each time create runs.
 */
package com.galtatia.eatclubMembership;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class EatClubMembershipViewModel_AssistedFactory implements ViewModelAssistedFactory<EatClubMembershipViewModel> {
  private final Provider<EatClubMembershipRepository> repository;

  @Inject
  EatClubMembershipViewModel_AssistedFactory(Provider<EatClubMembershipRepository> repository) {
    this.repository = repository;
  }

  @Override
  public EatClubMembershipViewModel create(SavedStateHandle arg0) {
    // The SavedStateHandle argument is not used; only the repository reaches the view model.
    return new EatClubMembershipViewModel(repository.get());
  }
}
