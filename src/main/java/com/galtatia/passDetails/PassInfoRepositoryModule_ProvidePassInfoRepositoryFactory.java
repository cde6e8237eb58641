package com.galtatia.passDetails;

import android.content.Context;

import dagger.internal.Preconditions;

/**
 * Static entry the application component calls to build the pass repository from the module.
 */
public final class PassInfoRepositoryModule_ProvidePassInfoRepositoryFactory {
  public static PassInfoRepository providePassInfoRepository(Context context) {
    return Preconditions.checkNotNull(PassInfoRepositoryModule.INSTANCE.providePassInfoRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
