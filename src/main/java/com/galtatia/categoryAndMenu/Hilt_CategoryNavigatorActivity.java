package com.galtatia.categoryAndMenu;

import android.os.Bundle;

import androidx.lifecycle.k0;

import com.galtatia.ProjectActivity;

import w1.a.b.b;
import w1.a.b.d;

/**
 * Hilt base for CategoryNavigatorActivity; injection happens in onCreate before the superclass
 * runs.
 */
abstract class Hilt_CategoryNavigatorActivity extends ProjectActivity implements b {
  /**
   * Volatile so the double-checked lock in getComponentManager never hands out a half-built
   * manager.
   */
  private volatile dagger.hilt.android.b.c.a componentManager;

  private final Object componentManagerLock = new Object();

  public b componentManager() {
    return getComponentManager();
  }

  protected dagger.hilt.android.b.c.a createComponentManager() {
    return new dagger.hilt.android.b.c.a(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public k0.b getDefaultViewModelProviderFactory() {
    // Use the Hilt-provided view model factory when there is one, else the default from the
    // superclass.
    k0.b defaultViewModelProviderFactory = dagger.hilt.android.b.b.a.a(this);
    return defaultViewModelProviderFactory != null
        ? defaultViewModelProviderFactory
        :  super.getDefaultViewModelProviderFactory();
  }

  protected void inject() {
    ((CategoryNavigatorActivity_GeneratedInjector) generatedComponent()).injectCategoryNavigatorActivity(d.a(this));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Inject before super.onCreate so injected fields are already set when the superclass's
    // onCreate runs.
    inject();
    super.onCreate(savedInstanceState);
  }

  public final dagger.hilt.android.b.c.a getComponentManager() {
    // Double-checked locking: the lock is taken only while the manager is still null, so it is
    // created once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
