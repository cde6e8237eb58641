/*
 * Adds Hilt dependency injection to the category navigator activity. onCreate injects fields
 * through an activity component before it calls the superclass onCreate. That component comes from
 * an ActivityComponentManager that is created lazily, once per activity, under double-checked
 * locking. View models come from Hilt's activity factory when it returns one, and from the
 * superclass factory otherwise.
 */
package com.galtatia.categoryAndMenu;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.galtatia.ProjectActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_CategoryNavigatorActivity extends ProjectActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the unsynchronized first null check in getComponentManager sees a fully
   * assigned manager that another thread wrote.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  public GeneratedComponentManager<Object> componentManager() {
    return getComponentManager();
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultViewModelProviderFactory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this);
    return defaultViewModelProviderFactory != null
        ? defaultViewModelProviderFactory
        :  super.getDefaultViewModelProviderFactory();
  }

  protected void inject() {
    ((CategoryNavigatorActivity_GeneratedInjector) generatedComponent()).injectCategoryNavigatorActivity(UnsafeCasts.unsafeCast(this));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so injected fields are already set when the
    // superclass's onCreate and anything it triggers run.
    inject();
    super.onCreate(savedInstanceState);
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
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
