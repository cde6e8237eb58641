/*
 * Makes PreOrderActivity injectable by Hilt. A volatile, lazily created ActivityComponentManager
 * supplies the activity component. onCreate casts that component to
 * PreOrderActivity_GeneratedInjector and injects the subclass before the superclass runs.
 * getDefaultViewModelProviderFactory prefers the Hilt activity factory.
 */
package com.galtatia.activities;

import androidx.lifecycle.ViewModelProvider;

abstract class Hilt_PreOrderActivity extends com.galtatia.ProjectActivity implements dagger.hilt.internal.GeneratedComponentManager<java.lang.Object> {

    public dagger.hilt.internal.GeneratedComponentManager<java.lang.Object> componentManager() {
        return this.componentManagerInstance();
    }

    /**
     * Volatile so that a manager published inside the synchronized block is seen fully built by
     * threads that read it without the lock.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new java.lang.Object();

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    // Lazily creates the component manager with double-checked locking
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Re-checked under the lock because two threads may both pass the outer check;
                // without it each would create its own manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @java.lang.Override
    public final java.lang.Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    @java.lang.Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        final ViewModelProvider.Factory hiltFactory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this);
        // A null Hilt factory falls back to the superclass factory, so ViewModels are still
        // created.
        if (hiltFactory != null) {
            return hiltFactory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    protected void inject() {
        // The component from the manager must implement this activity's injector interface, or the
        // cast throws ClassCastException.
        PreOrderActivity_GeneratedInjector injector = (PreOrderActivity_GeneratedInjector) generatedComponent();
        dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
        injector.injectPreOrderActivity((PreOrderActivity) this);
    }

    @java.lang.Override
    protected void onCreate(@androidx.annotation.Nullable android.os.Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so injected fields are already set for anything
        // the superclass does during creation.
        inject();
        super.onCreate(savedInstanceState);
    }
}
