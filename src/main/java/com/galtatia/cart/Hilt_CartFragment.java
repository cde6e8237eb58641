/*
 * Base class for CartFragment that connects it to Hilt. On attach it wraps the host context in a
 * component context and injects the fragment's fields. It exposes the fragment component through a
 * lazily built FragmentComponentManager and routes default ViewModel creation through Hilt's
 * fragment factory. It also wraps the layout inflater so that inflated views see the component
 * context. getContext returns the wrapped context, which is null until the fragment is attached.
 */
package com.galtatia.cart;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.galtatia.ProjectFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CartFragment extends ProjectFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  public GeneratedComponentManager<Object> componentManager() {
    return lazyComponentManager();
  }

  /**
   * Get the ComponentManager for this class.
   */
  public final FragmentComponentManager lazyComponentManager() {
    // Double-checked locking: the volatile field and the lock object make sure only one manager is
    // created, even if threads race on first access.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the ComponentManager for this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory delegateFactory = DefaultViewModelFactories.getFragmentFactory(this);
    // Falls back to the superclass factory when Hilt supplies none.
    if (delegateFactory != null) {
      return delegateFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  private void initializeComponentContext() {
    // The null check makes wrapping and injection happen once, even though both onAttach overloads
    // call this method.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  public Context getContext() {
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Rejects attaching to a different activity, because the wrapped context and the injected
    // fields were set up for the first one.
    Preconditions.checkState(
        wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Views inflated by this fragment get a context tied to the fragment component, not just the
    // plain host context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  protected void inject() {
    // The component returned by the manager is cast to the cart fragment's injector and fills this
    // fragment's injected fields.
    CartFragment_GeneratedInjector injector = (CartFragment_GeneratedInjector) generatedComponent();
    UnsafeCasts.unsafeCast(this);
    injector.injectCartFragment((CartFragment) this);
  }
}
