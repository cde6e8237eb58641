/*
 * Injects dependencies into EatclubBottomSheetFragment, a bottom sheet dialog fragment, the first
 * time it attaches to a host. That first attach wraps the host context in a component context and
 * then injects through a component manager that is built lazily under a lock. getContext, the
 * layout inflater and the default ViewModel factory all go through the Dagger Hilt managers, so
 * views and ViewModels see the injected component rather than the bare host.
 */
package com.galtatia.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EatclubBottomSheetFragment extends BottomSheetDialogFragment
        implements dagger.hilt.internal.GeneratedComponentManager<java.lang.Object> {
  private ContextWrapper componentContext;

  /**
   * Marked volatile so the unlocked first check in getComponentManager cannot see a half-built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    boolean hasAttached = true;
    // A first attach has no component context yet and passes; a later attach fails the state check
    // only if its activity differs from the one already wrapped.
    if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
      hasAttached = false;
    }
    Preconditions.checkState(
        hasAttached,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    initializeComponentContext();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  private void initializeComponentContext() {
    // Both onAttach overloads can reach this, so the null check keeps wrapping and injection to
    // once per instance.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // Calling generatedComponent() here creates the component manager on demand, so inject needs
    // no separate setup step.
    EatclubBottomSheetFragment_GeneratedInjector injector =
        (EatclubBottomSheetFragment_GeneratedInjector) generatedComponent();
    UnsafeCasts.unsafeCast(this);
    injector.injectEatclubBottomSheetFragment((EatclubBottomSheetFragment) this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public dagger.hilt.internal.GeneratedComponentManager<java.lang.Object> componentManager() {
    return getComponentManager();
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: only the first caller takes the lock and builds the manager, and
    // later calls return the cached one.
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
  public Context getContext() {
    // Returns null until the first attach has run initializeComponentContext.
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory =
        DefaultViewModelFactories.getFragmentFactory(this);
    // Falls back to the superclass factory when the Hilt lookup returns null.
    return (defaultFactory != null)
        ? defaultFactory
        : super.getDefaultViewModelProviderFactory();
  }
}
