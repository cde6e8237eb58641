/*
 * Adds dependency injection to BottomNavAccountFragment. On attach it wraps the base context in a
 * component context and injects once; afterwards getContext and layout inflation both use that
 * wrapped context. The component manager is built on first use and shared by generatedComponent
 * and componentManager.
 */
package com.galtatia.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BottomNavAccountFragment extends Fragment implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    Hilt_BottomNavAccountFragment() {
    }

    Hilt_BottomNavAccountFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        // Injection runs only while componentContext is still null, so a later attach does not
        // inject again.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    public GeneratedComponentManager<Object> componentManager() {
        return fragmentComponentManager();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach, since componentContext is set only in
        // initializeComponentContext.
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // Uses the standard factory when DefaultViewModelFactories returns none.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    protected void inject() {
        ((BottomNavAccountFragment_GeneratedInjector) generatedComponent()).injectBottomNavAccountFragment(UnsafeCasts.unsafeCast(this));
    }

    @Override
    public void onAttach(Activity activity) {
        // A second attach to a different activity fails the check, because componentContext is
        // kept from the first attach.
        boolean z = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check inside it stops two threads from both creating a manager.
     */
    public final FragmentComponentManager fragmentComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
