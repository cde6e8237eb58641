/*
 * Produces EatClubMembershipViewModel_AssistedFactory objects: create stores a repository
 * provider, and each get wraps that same provider in a new assisted factory.
 */
package com.galtatia.eatclubMembership;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EatClubMembershipViewModel_AssistedFactory_Factory implements Factory<EatClubMembershipViewModel_AssistedFactory> {
  private final Provider<EatClubMembershipRepository> repositoryProvider;

  public EatClubMembershipViewModel_AssistedFactory_Factory(
      Provider<EatClubMembershipRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EatClubMembershipViewModel_AssistedFactory get() {
    // Hands over the provider unresolved, so no repository is obtained until the assisted
    // factory's create runs.
    return newInstance(repositoryProvider);
  }

  public static EatClubMembershipViewModel_AssistedFactory_Factory create(
      Provider<EatClubMembershipRepository> repositoryProvider) {
    return new EatClubMembershipViewModel_AssistedFactory_Factory(repositoryProvider);
  }

  public static EatClubMembershipViewModel_AssistedFactory newInstance(
      Provider<EatClubMembershipRepository> repository) {
    return new EatClubMembershipViewModel_AssistedFactory(repository);
  }
}
