package com.galtatia;

import com.galtatia.activities.ActivityCoupon_GeneratedInjector;
import com.galtatia.activities.ActivityLocateFromMap_GeneratedInjector;
import com.galtatia.activities.ActivityPass_GeneratedInjector;
import com.galtatia.activities.AddressActivity_GeneratedInjector;
import com.galtatia.activities.CartActivity_GeneratedInjector;
import com.galtatia.activities.LoginActivity_GeneratedInjector;
import com.galtatia.activities.MainActivity_GeneratedInjector;
import com.galtatia.activities.MapAddressActivity_GeneratedInjector;
import com.galtatia.activities.OrderDetailActivity_GeneratedInjector;
import com.galtatia.activities.OrderPostPaymentActivity_GeneratedInjector;
import com.galtatia.activities.PaymentMethodNavigatorActivity_GeneratedInjector;
import com.galtatia.activities.PickLocationActivity_GeneratedInjector;
import com.galtatia.activities.PreOrderActivity_GeneratedInjector;
import com.galtatia.activities.ProductCustomizeActivity_GeneratedInjector;
import com.galtatia.activities.SplashActivity_GeneratedInjector;
import com.galtatia.cart.CartFragment_GeneratedInjector;
import com.galtatia.categoryAndMenu.CategoryNavigatorActivity_GeneratedInjector;
import com.galtatia.categoryAndMenu.search.MenuSearchFragment_GeneratedInjector;
import com.galtatia.eatclubMembership.EatClubMembershipFragment_GeneratedInjector;
import com.galtatia.fragments.BottomNavAccountFragment_GeneratedInjector;
import com.galtatia.fragments.EatclubBottomSheetFragment_GeneratedInjector;
import com.galtatia.payment.PaymentInfoActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ApplicationComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component hierarchy of the application, which DaggerBox8Application_HiltComponents_SingletonC
 * implements: each level declares the injectors of its entry points and the builder of the level
 * below.
 */
public final class Box8Application_HiltComponents {
  private Box8Application_HiltComponents() {
  }

  public abstract static class SingletonC implements Box8Application_GeneratedInjector,
      ApplicationComponent,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      GeneratedComponent {
  }

  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      ActivityCoupon_GeneratedInjector,
      ActivityLocateFromMap_GeneratedInjector,
      ActivityPass_GeneratedInjector,
      AddressActivity_GeneratedInjector,
      CartActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      MapAddressActivity_GeneratedInjector,
      OrderDetailActivity_GeneratedInjector,
      OrderPostPaymentActivity_GeneratedInjector,
      PaymentMethodNavigatorActivity_GeneratedInjector,
      PickLocationActivity_GeneratedInjector,
      PreOrderActivity_GeneratedInjector,
      ProductCustomizeActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      CategoryNavigatorActivity_GeneratedInjector,
      PaymentInfoActivity_GeneratedInjector {
    interface Builder extends ActivityComponentBuilder {
    }
  }

  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent,
      CartFragment_GeneratedInjector,
      EatclubBottomSheetFragment_GeneratedInjector,
      MenuSearchFragment_GeneratedInjector,
      EatClubMembershipFragment_GeneratedInjector,
      BottomNavAccountFragment_GeneratedInjector {
    interface Builder extends FragmentComponentBuilder {
    }
  }

  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    interface Builder extends ViewComponentBuilder {
    }
  }

  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
