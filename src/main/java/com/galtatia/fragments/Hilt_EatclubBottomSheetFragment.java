package com.galtatia.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.k0;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.b.b.a;
import dagger.hilt.android.b.c.e;

import w1.a.b.c;
import w1.a.b.d;

public abstract class Hilt_EatclubBottomSheetFragment extends BottomSheetDialogFragment
        implements w1.a.b.b {
  private ContextWrapper componentContext;

  private volatile e componentManager;

  private final Object componentManagerLock = new Object();

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    boolean hasAttached = true;
    // The check fails only when a component context already exists and this activity differs from
    // the one it was built for. A first attach always passes.
    if (componentContext != null && e.d(componentContext) != activity) {
      hasAttached = false;
    }
    c.c(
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
    // Both onAttach overloads reach this method, so the null check keeps context creation and
    // inject() to one run per instance.
    if (componentContext == null) {
      componentContext = e.b(super.getContext(), this);
      inject();
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(e.c(super.onGetLayoutInflater(savedInstanceState), this));
  }

  protected e createComponentManager() {
    return new e(this);
  }

  protected void inject() {
    EatclubBottomSheetFragment_GeneratedInjector injector =
        (EatclubBottomSheetFragment_GeneratedInjector) generatedComponent();
    d.a(this);
    injector.injectEatclubBottomSheetFragment((EatclubBottomSheetFragment) this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public w1.a.b.b componentManager() {
    return getComponentManager();
  }

  public final e getComponentManager() {
    // The volatile field lets later reads skip the lock. The second check inside the lock stops
    // two threads from each creating a manager.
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
    // This is null until the first attach sets componentContext.
    return componentContext;
  }

  @Override
  public k0.b getDefaultViewModelProviderFactory() {
    k0.b defaultFactory =
        a.c(this);
    // If a.c returns null, the superclass factory is used instead.
    return (defaultFactory != null)
        ? defaultFactory
        : super.getDefaultViewModelProviderFactory();
  }
}
