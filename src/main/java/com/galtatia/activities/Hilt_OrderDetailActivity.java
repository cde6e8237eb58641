package com.galtatia.activities;

import android.os.Bundle;

import androidx.lifecycle.k0;

import com.galtatia.ProjectActivity;

import w1.a.b.b;

/**
 * Hilt base for OrderDetailActivity that creates the component lazily and injects fields before
 * the activity is created.
 */
abstract class Hilt_OrderDetailActivity extends ProjectActivity implements b {
  private volatile dagger.hilt.android.b.c.a componentManager;

  private final Object componentManagerLock = new Object();

  protected dagger.hilt.android.b.c.a createComponentManager() {
    return new dagger.hilt.android.b.c.a(this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public b componentManager() {
    return lazyComponentManager();
  }

  public final dagger.hilt.android.b.c.a lazyComponentManager() {
    // Double-checked locking on a volatile field guarantees the component manager is created at
    // most once across threads.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public k0.b getDefaultViewModelProviderFactory() {
    k0.b defaultFactory = dagger.hilt.android.b.b.a.a(this);
    // When no Hilt factory is returned, the ProjectActivity default is used.
    if (defaultFactory != null) {
      return defaultFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  protected void inject() {
    OrderDetailActivity_GeneratedInjector injector = (OrderDetailActivity_GeneratedInjector) this.generatedComponent();
    w1.a.b.d.a(this);
    injector.injectOrderDetailActivity((OrderDetailActivity) this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection must happen before super.onCreate so fields are set when base-class setup runs.
    this.inject();
    super.onCreate(savedInstanceState);
  }
}
