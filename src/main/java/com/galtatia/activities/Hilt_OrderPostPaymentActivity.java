/*
 * Injects Hilt dependencies into OrderPostPaymentActivity while keeping PaymentInfoActivity as its
 * parent. onCreate first calls inject, which takes the component from a lazily built
 * ActivityComponentManager and casts it to OrderPostPaymentActivity_GeneratedInjector. It injects
 * this activity and only then runs PaymentInfoActivity's onCreate. generatedComponent and
 * componentManager both return through that same manager.
 */
package com.galtatia.activities;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.galtatia.payment.PaymentInfoActivity;

import dagger.hilt.internal.GeneratedComponentManager;

abstract class Hilt_OrderPostPaymentActivity extends PaymentInfoActivity implements GeneratedComponentManager<Object> {
  /**
   * Created at most once under componentManagerLock; volatile makes the finished manager visible
   * to threads that read it without locking.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public GeneratedComponentManager<Object> componentManager() {
    return lazyComponentManager();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager lazyComponentManager() {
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this);
    // When no Hilt factory is returned, the PaymentInfoActivity default is used.
    if (defaultFactory != null) {
      return defaultFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  protected void inject() {
    OrderPostPaymentActivity_GeneratedInjector injector = (OrderPostPaymentActivity_GeneratedInjector) this.generatedComponent();
    dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
    injector.injectOrderPostPaymentActivity((OrderPostPaymentActivity) this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Comes before super.onCreate so PaymentInfoActivity's onCreate and later code see injected
    // fields already set.
    this.inject();
    super.onCreate(savedInstanceState);
  }
}
