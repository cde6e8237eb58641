/*
 * Supplies EatClubMembershipRepository values by resolving a Context from its provider and passing
 * it to the provide method on the module's shared INSTANCE, once per get call.
 */
package com.galtatia.eatclubMembership;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EatClubMembershipRepositoryModule_ProvideEatClubMembershipRepositoryFactory implements Factory<EatClubMembershipRepository> {
  private final Provider<Context> contextProvider;

  public EatClubMembershipRepositoryModule_ProvideEatClubMembershipRepositoryFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EatClubMembershipRepository get() {
    // A Context is requested on every get, and nothing here caches the resulting repository.
    return provideEatClubMembershipRepository(contextProvider.get());
  }

  public static EatClubMembershipRepositoryModule_ProvideEatClubMembershipRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new EatClubMembershipRepositoryModule_ProvideEatClubMembershipRepositoryFactory(contextProvider);
  }

  public static EatClubMembershipRepository provideEatClubMembershipRepository(Context context) {
    EatClubMembershipRepository repository = EatClubMembershipRepositoryModule.INSTANCE.provideEatClubMembershipRepository(context);
    // Throws NullPointerException with this message if the module returns null, because this
    // provide method is not marked @Nullable.
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
