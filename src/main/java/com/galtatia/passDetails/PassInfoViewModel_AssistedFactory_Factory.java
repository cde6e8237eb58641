package com.galtatia.passDetails;

import javax.inject.Provider;

public final class PassInfoViewModel_AssistedFactory_Factory {
  public static PassInfoViewModel_AssistedFactory newInstance(Provider<PassInfoRepository> repository) {
    return new PassInfoViewModel_AssistedFactory(repository);
  }
}
