package com.galtatia.activities;

import androidx.lifecycle.k0;

/**
 * Base for SplashActivity that creates its Hilt component on first use and injects the activity in
 * onCreate.
 */
abstract class Hilt_SplashActivity extends com.galtatia.ProjectActivity implements w1.a.b.b {

    public w1.a.b.b componentManager() {
        return this.componentManagerInstance();
    }

    /**
     * Volatile so the double-checked read in componentManagerInstance sees a fully built manager
     * from any thread.
     */
    private volatile dagger.hilt.android.b.c.a componentManager;
    private final Object componentManagerLock = new java.lang.Object();

    protected dagger.hilt.android.b.c.a createComponentManager() {
        return new dagger.hilt.android.b.c.a(this);
    }

    // Lazily creates the component manager with double-checked locking
    public final dagger.hilt.android.b.c.a componentManagerInstance() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
    public k0.b getDefaultViewModelProviderFactory() {
        final k0.b hiltFactory = dagger.hilt.android.b.b.a.a(this);
        // Falls back to the superclass factory when the Hilt helper returns null.
        if (hiltFactory != null) {
            return hiltFactory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    protected void inject() {
        SplashActivity_GeneratedInjector injector = (SplashActivity_GeneratedInjector) generatedComponent();
        w1.a.b.d.a(this);
        injector.injectSplashActivity((SplashActivity) this);
    }

    @java.lang.Override
    protected void onCreate(@androidx.annotation.Nullable android.os.Bundle savedInstanceState) {
        // Injection runs first so injected fields are already set when the superclass onCreate
        // runs.
        inject();
        super.onCreate(savedInstanceState);
    }
}
