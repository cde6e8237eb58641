/*
 * Builds the app's dependency graph: an application-wide component that lazily creates one cart,
 * membership, menu-search and pass-info repository, plus nested retained, activity, fragment, view
 * and service components that are each made through a small builder. Repositories are built on
 * first request by double-checked getters that replace a sentinel field with the real object, so
 * every later caller of the same component receives that one instance. Each activity component
 * offers a ViewModel factory keyed by ViewModel class name. Its map values are providers that
 * create assisted factories, and those factories hold providers that lead back to the
 * application-wide repositories, so no repository is built until a ViewModel asks for one. The
 * outer Builder must be given an ApplicationContextModule before build, because every repository
 * takes its context from that module.
 */
package com.galtatia;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.hilt.lifecycle.HiltViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galtatia.activities.ActivityCoupon;
import com.galtatia.activities.ActivityLocateFromMap;
import com.galtatia.activities.ActivityPass;
import com.galtatia.activities.AddressActivity;
import com.galtatia.activities.CartActivity;
import com.galtatia.activities.LoginActivity;
import com.galtatia.activities.MainActivity;
import com.galtatia.activities.MapAddressActivity;
import com.galtatia.activities.OrderDetailActivity;
import com.galtatia.activities.OrderPostPaymentActivity;
import com.galtatia.activities.PaymentMethodNavigatorActivity;
import com.galtatia.activities.PickLocationActivity;
import com.galtatia.activities.PreOrderActivity;
import com.galtatia.activities.ProductCustomizeActivity;
import com.galtatia.activities.SplashActivity;
import com.galtatia.cart.CartFragment;
import com.galtatia.cart.CartHiltModule;
import com.galtatia.cart.CartHiltModule_ProvideCartDataBaseFactory;
import com.galtatia.cart.CartHiltModule_ProvideCartLocalDataSourceFactory;
import com.galtatia.cart.CartHiltModule_ProvideCartRemoteDataSourceFactory;
import com.galtatia.cart.CartRepository;
import com.galtatia.cart.CartRepositoryModule;
import com.galtatia.cart.CartRepositoryModule_ProvideCartRepositoryFactory;
import com.galtatia.cart.CartViewModel_AssistedFactory;
import com.galtatia.cart.CartViewModel_AssistedFactory_Factory;
import com.galtatia.cart.database.CartDatabase;
import com.galtatia.cart.datasource.CartLocalSource;
import com.galtatia.cart.datasource.CartRemoteSource;
import com.galtatia.categoryAndMenu.CategoryNavigatorActivity;
import com.galtatia.categoryAndMenu.MenuSearchRepositoryModule;
import com.galtatia.categoryAndMenu.MenuSearchRepositoryModule_ProvideMenuSearchRepositoryFactory;
import com.galtatia.categoryAndMenu.search.MenuSearchFragment;
import com.galtatia.categoryAndMenu.search.MenuSearchFragmentViewModel_AssistedFactory;
import com.galtatia.categoryAndMenu.search.MenuSearchFragmentViewModel_AssistedFactory_Factory;
import com.galtatia.categoryAndMenu.search.MenuSearchRepository;
import com.galtatia.eatclubMembership.EatClubMembershipFragment;
import com.galtatia.eatclubMembership.EatClubMembershipRepository;
import com.galtatia.eatclubMembership.EatClubMembershipRepositoryModule;
import com.galtatia.eatclubMembership.EatClubMembershipRepositoryModule_ProvideEatClubMembershipRepositoryFactory;
import com.galtatia.eatclubMembership.EatClubMembershipViewModel_AssistedFactory;
import com.galtatia.eatclubMembership.EatClubMembershipViewModel_AssistedFactory_Factory;
import com.galtatia.fragments.BottomNavAccountFragment;
import com.galtatia.fragments.EatclubBottomSheetFragment;
import com.galtatia.passDetails.PassInfoRepository;
import com.galtatia.passDetails.PassInfoRepositoryModule;
import com.galtatia.passDetails.PassInfoRepositoryModule_ProvidePassInfoRepositoryFactory;
import com.galtatia.passDetails.PassInfoViewModel_AssistedFactory;
import com.galtatia.passDetails.PassInfoViewModel_AssistedFactory_Factory;
import com.galtatia.payment.PaymentInfoActivity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

/**
 * Root component. Every nested component class is an inner class, so it reads these memoized
 * fields through its enclosing instance and never holds its own copies; two roots built from two
 * Builders would therefore each own separate repositories.
 */
public final class DaggerBox8Application_HiltComponents_SingletonC extends Box8Application_HiltComponents.SingletonC {
  /**
   * Provider fields start null and are filled by their getters without a lock. Two threads may
   * each create a SwitchingProvider and one store wins, but both route to the same getter, so
   * which one is kept does not change the repository handed out.
   */
  private volatile Provider<Application> provideApplicationProvider;

  private volatile Provider<CartRepository> provideCartRepositoryProvider;

  private volatile Provider<EatClubMembershipRepository> provideEatClubMembershipRepositoryProvider;

  private volatile Provider<MenuSearchRepository> provideMenuSearchRepositoryProvider;

  private volatile Provider<PassInfoRepository> providePassInfoRepositoryProvider;

  /**
   * Each of these fields starts as its own new MemoizedSentinel. While a field still holds one, its
   * binding counts as not yet built. Because the objects are distinct, each one also serves as a
   * separate lock.
   */
  private volatile Object cartRemoteSource = new MemoizedSentinel();

  private volatile Object cartDatabase = new MemoizedSentinel();

  private volatile Object cartLocalSource = new MemoizedSentinel();

  private volatile Object cartRepository = new MemoizedSentinel();

  private volatile Object eatClubMembershipRepository = new MemoizedSentinel();

  private volatile Object menuSearchRepository = new MemoizedSentinel();

  private volatile Object passInfoRepository = new MemoizedSentinel();

  /**
   * Supplies both the Context passed to every repository factory and the Application handed to the
   * ViewModel factories. It is set once in the constructor and never replaced.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Private so that Builder.build is the only way in, which makes sure the module has passed its
   * null check first.
   */
  private DaggerBox8Application_HiltComponents_SingletonC(ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
  }

  /**
   * A fresh Builder each call; callers must set applicationContextModule before build or build
   * throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new builder on every call and keeps nothing, so each retained component it builds is
   * independent and gets its own lifecycle field, while all of them share this root's
   * repositories.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }

  /**
   * Like the retained builder, a new ServiceCBuilder per call; the service component it builds is
   * bound to whichever Service is passed in.
   */
  @Override
  public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder();
  }

  /**
   * The body is empty, so this call sets nothing on the application instance.
   */
  @Override
  public void injectBox8Application(Box8Application application) {
  }

  /**
   * Lazily creates the provider with id 1, whose get asks the context module for the Application
   * on every call instead of caching it here.
   */
  private Provider<Application> getApplicationProvider() {
    Provider<Application> provideApplicationProvider = this.provideApplicationProvider;
    if (provideApplicationProvider == null) {
      provideApplicationProvider = new SwitchingProvider<>(1);
      this.provideApplicationProvider = provideApplicationProvider;
    }
    return provideApplicationProvider;
  }

  /**
   * Double-checked lazy getter: the first read skips the lock once the field holds a real object,
   * and the lock is taken on the sentinel itself. The other repository getters follow the same
   * steps.
   */
  private CartRemoteSource getCartRemoteSource() {
    Object localInstance = this.cartRemoteSource;
    if (localInstance instanceof MemoizedSentinel) {
      // Locking on the sentinel rather than on this means the seven lazy fields never block one
      // another; a thread building the cart repository does not hold up one building the pass-info
      // repository.
      synchronized (localInstance) {
        // Re-read under the lock because another thread may have finished building and replaced
        // the sentinel while this thread waited; without it the object would be built twice.
        localInstance = this.cartRemoteSource;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = CartHiltModule_ProvideCartRemoteDataSourceFactory.provideCartRemoteDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          // Compares what the field holds now with the new object. If a recursive call made while
          // building had already stored a different object, this throws instead of silently
          // replacing it.
          dagger.internal.DoubleCheck.reentrantCheck(this.cartRemoteSource, localInstance);
          // The volatile write publishes the fully built object; from then on the outer instanceof
          // test fails and no caller takes the lock again.
          this.cartRemoteSource = localInstance;
        }
      }
    }
    // The cast holds because once the sentinel is gone the field only ever holds what the factory
    // returned.
    return (CartRemoteSource) localInstance;
  }

  /**
   * Built only when getCartLocalSource first needs it; nothing else in this class asks for the
   * database directly.
   */
  private CartDatabase getCartDatabase() {
    Object localInstance = this.cartDatabase;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.cartDatabase;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = CartHiltModule_ProvideCartDataBaseFactory.provideCartDataBase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          dagger.internal.DoubleCheck.reentrantCheck(this.cartDatabase, localInstance);
          this.cartDatabase = localInstance;
        }
      }
    }
    return (CartDatabase) localInstance;
  }

  /**
   * Depends on the database, so the first call nests two locks: this field's sentinel, then the
   * database's sentinel inside getCartDatabase.
   */
  private CartLocalSource getCartLocalSource() {
    Object localInstance = this.cartLocalSource;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.cartLocalSource;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = CartHiltModule_ProvideCartLocalDataSourceFactory.provideCartLocalDataSource(getCartDatabase());
          dagger.internal.DoubleCheck.reentrantCheck(this.cartLocalSource, localInstance);
          this.cartLocalSource = localInstance;
        }
      }
    }
    return (CartLocalSource) localInstance;
  }

  /**
   * First call trace: lock this sentinel, build the remote source under its own lock, build the
   * local source (which locks and builds the database), then pass both plus the context to the
   * repository factory. Later calls return the stored repository and build none of them again.
   */
  private CartRepository getCartRepository() {
    Object localInstance = this.cartRepository;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.cartRepository;
        if (localInstance instanceof MemoizedSentinel) {
          // Argument order matters here: the remote source is built before the local source, so
          // the database is always the last of the three to be created on a cold start.
          localInstance = CartRepositoryModule_ProvideCartRepositoryFactory.provideCartRepository(getCartRemoteSource(), getCartLocalSource(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          dagger.internal.DoubleCheck.reentrantCheck(this.cartRepository, localInstance);
          this.cartRepository = localInstance;
        }
      }
    }
    return (CartRepository) localInstance;
  }

  /**
   * The id 0 passed here selects getCartRepository in the outer SwitchingProvider; changing the
   * number without changing the switch would hand out the wrong type and fail only at the cast
   * site.
   */
  private Provider<CartRepository> getCartRepositoryProvider() {
    Provider<CartRepository> provideCartRepositoryProvider = this.provideCartRepositoryProvider;
    if (provideCartRepositoryProvider == null) {
      provideCartRepositoryProvider = new SwitchingProvider<>(0);
      this.provideCartRepositoryProvider = provideCartRepositoryProvider;
    }
    return provideCartRepositoryProvider;
  }

  /**
   * Needs only the context, so building it never takes any other component lock.
   */
  private EatClubMembershipRepository getEatClubMembershipRepository() {
    Object localInstance = this.eatClubMembershipRepository;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.eatClubMembershipRepository;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = EatClubMembershipRepositoryModule_ProvideEatClubMembershipRepositoryFactory.provideEatClubMembershipRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          dagger.internal.DoubleCheck.reentrantCheck(this.eatClubMembershipRepository, localInstance);
          this.eatClubMembershipRepository = localInstance;
        }
      }
    }
    return (EatClubMembershipRepository) localInstance;
  }

  private Provider<EatClubMembershipRepository> getEatClubMembershipRepositoryProvider() {
    Provider<EatClubMembershipRepository> provideEatClubMembershipRepositoryProvider = this.provideEatClubMembershipRepositoryProvider;
    if (provideEatClubMembershipRepositoryProvider == null) {
      provideEatClubMembershipRepositoryProvider = new SwitchingProvider<>(2);
      this.provideEatClubMembershipRepositoryProvider = provideEatClubMembershipRepositoryProvider;
    }
    return provideEatClubMembershipRepositoryProvider;
  }

  /**
   * Same double-checked steps as the membership repository, also depending only on the context.
   */
  private MenuSearchRepository getMenuSearchRepository() {
    Object localInstance = this.menuSearchRepository;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.menuSearchRepository;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = MenuSearchRepositoryModule_ProvideMenuSearchRepositoryFactory.provideMenuSearchRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          dagger.internal.DoubleCheck.reentrantCheck(this.menuSearchRepository, localInstance);
          this.menuSearchRepository = localInstance;
        }
      }
    }
    return (MenuSearchRepository) localInstance;
  }

  private Provider<MenuSearchRepository> getMenuSearchRepositoryProvider() {
    Provider<MenuSearchRepository> provideMenuSearchRepositoryProvider = this.provideMenuSearchRepositoryProvider;
    if (provideMenuSearchRepositoryProvider == null) {
      provideMenuSearchRepositoryProvider = new SwitchingProvider<>(3);
      this.provideMenuSearchRepositoryProvider = provideMenuSearchRepositoryProvider;
    }
    return provideMenuSearchRepositoryProvider;
  }

  /**
   * Same double-checked steps; the pass-info repository is independent of the cart objects.
   */
  private PassInfoRepository getPassInfoRepository() {
    Object localInstance = this.passInfoRepository;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.passInfoRepository;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = PassInfoRepositoryModule_ProvidePassInfoRepositoryFactory.providePassInfoRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          dagger.internal.DoubleCheck.reentrantCheck(this.passInfoRepository, localInstance);
          this.passInfoRepository = localInstance;
        }
      }
    }
    return (PassInfoRepository) localInstance;
  }

  /**
   * Id 4 pairs with case 4 in the outer switch; ids 0 to 4 are each used by exactly one getter
   * here.
   */
  private Provider<PassInfoRepository> getPassInfoRepositoryProvider() {
    Provider<PassInfoRepository> providePassInfoRepositoryProvider = this.providePassInfoRepositoryProvider;
    if (providePassInfoRepositoryProvider == null) {
      providePassInfoRepositoryProvider = new SwitchingProvider<>(4);
      this.providePassInfoRepositoryProvider = providePassInfoRepositoryProvider;
    }
    return providePassInfoRepositoryProvider;
  }

  /**
   * Only the context module is kept. The other setters accept a module so that old calls compile,
   * but they keep nothing, because those modules' provide methods are static and need no instance.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Throws at once on null, so a bad argument fails here and not later inside build.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModuleParam);
      return this;
    }

    /**
     * Null is still rejected, but the passed module is dropped; state held on that instance would
     * never reach the graph.
     */
    @Deprecated
    public Builder cartHiltModule(CartHiltModule cartHiltModuleParam) {
      Preconditions.checkNotNull(cartHiltModuleParam);
      return this;
    }

    @Deprecated
    public Builder cartRepositoryModule(CartRepositoryModule cartRepositoryModuleParam) {
      Preconditions.checkNotNull(cartRepositoryModuleParam);
      return this;
    }

    @Deprecated
    public Builder eatClubMembershipRepositoryModule(
        EatClubMembershipRepositoryModule eatClubMembershipRepositoryModuleParam) {
      Preconditions.checkNotNull(eatClubMembershipRepositoryModuleParam);
      return this;
    }

    @Deprecated
    public Builder menuSearchRepositoryModule(MenuSearchRepositoryModule menuSearchRepositoryModuleParam) {
      Preconditions.checkNotNull(menuSearchRepositoryModuleParam);
      return this;
    }

    @Deprecated
    public Builder passInfoRepositoryModule(PassInfoRepositoryModule passInfoRepositoryModuleParam) {
      Preconditions.checkNotNull(passInfoRepositoryModuleParam);
      return this;
    }

    /**
     * Returns the abstract component type so callers depend only on its interface methods.
     */
    public Box8Application_HiltComponents.SingletonC build() {
      // Throws if applicationContextModule was never called, because without it no repository
      // could get its context.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerBox8Application_HiltComponents_SingletonC(applicationContextModule);
    }
  }

  /**
   * One class stands in for five providers: the int picked at creation selects the binding, which
   * avoids a separate Provider class per type. Each get calls through to the matching memoized
   * getter, so repeated get calls return the same repository.
   */
  private final class SwitchingProvider<T> implements Provider<T> {
    private final int id;

    SwitchingProvider(int id) {
      this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
      // Unchecked casts are valid only because each getter above creates its provider with the id
      // that matches its declared type; for example, id 2 is used only by the
      // membership-repository provider.
      switch (id) {
        case 0: // com.galtatia.cart.CartRepository
        return (T) getCartRepository();

        // Not memoized in this class: each get asks the context module again.
        case 1: // android.app.Application
        return (T) ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);

        case 2: // com.galtatia.eatclubMembership.EatClubMembershipRepository
        return (T) getEatClubMembershipRepository();

        case 3: // com.galtatia.categoryAndMenu.search.MenuSearchRepository
        return (T) getMenuSearchRepository();

        case 4: // com.galtatia.passDetails.PassInfoRepository
        return (T) getPassInfoRepository();

        // Reached only if an id outside 0 to 4 is ever passed; failing loudly here keeps a wrong
        // id from returning null.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Needs no arguments, so build can be called right away and yields a new retained component each
   * time.
   */
  private final class ActivityRetainedCBuilder implements Box8Application_HiltComponents.ActivityRetainedC.Builder {
    @Override
    public Box8Application_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl();
    }
  }

  /**
   * Holds state for one retained scope; its activity components read repositories through the
   * enclosing root and the lifecycle through this instance.
   */
  private final class ActivityRetainedCImpl extends Box8Application_HiltComponents.ActivityRetainedC {
    /**
     * Same sentinel double-check as the root fields, but scoped to this retained component, so
     * each retained component gets its own lifecycle object.
     */
    private volatile Object lifecycle = new MemoizedSentinel();

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // First read outside the lock; after the first build the field holds the lifecycle and no
      // lock is taken.
      Object localInstance = this.lifecycle;
      if (localInstance instanceof MemoizedSentinel) {
        synchronized (localInstance) {
          localInstance = this.lifecycle;
          if (localInstance instanceof MemoizedSentinel) {
            // Created once per retained component under the sentinel lock; later calls return this
            // same object.
            localInstance = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            this.lifecycle = localInstance;
          }
        }
      }
      return (ActivityRetainedLifecycle) localInstance;
    }

    /**
     * A new builder on each call; each activity component it builds stays tied to this retained
     * component.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder();
    }

    /**
     * Collects the one required input, the Activity, before build.
     */
    private final class ActivityCBuilder implements Box8Application_HiltComponents.ActivityC.Builder {
      private Activity activity;

      @Override
      public ActivityCBuilder activity(Activity activityParam) {
        this.activity = Preconditions.checkNotNull(activityParam);
        return this;
      }

      /**
       * Throws if activity was never set, since the ViewModel factory needs the activity to scope
       * its ViewModels.
       */
      @Override
      public Box8Application_HiltComponents.ActivityC build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(activity);
      }
    }

    /**
     * Per-activity component. Its four provider fields are cached here, so fragment components
     * under the same activity reuse them through ActivityCImpl.this.
     */
    private final class ActivityCImpl extends Box8Application_HiltComponents.ActivityC {
      private final Activity activity;

      /**
       * These four fields are filled lazily like the root's provider fields; each holds a provider
       * that builds a new assisted factory on every get.
       */
      private volatile Provider<CartViewModel_AssistedFactory> cartViewModel_AssistedFactoryProvider;

      private volatile Provider<EatClubMembershipViewModel_AssistedFactory> eatClubMembershipViewModel_AssistedFactoryProvider;

      private volatile Provider<MenuSearchFragmentViewModel_AssistedFactory> menuSearchFragmentViewModel_AssistedFactoryProvider;

      private volatile Provider<PassInfoViewModel_AssistedFactory> passInfoViewModel_AssistedFactoryProvider;

      /**
       * Keeps the activity for getProvideFactory; the other fields stay null until first
       * requested.
       */
      private ActivityCImpl(Activity activityParam) {
        this.activity = activityParam;

      }

      /**
       * This and the other activity inject methods have empty bodies, so calling them sets nothing
       * on the activity.
       */
      @Override
      public void injectCartActivity(CartActivity activity) {
      }

      @Override
      public void injectPreOrderActivity(PreOrderActivity activity) {
      }

      @Override
      public void injectActivityLocateFromMap(ActivityLocateFromMap map) {
      }

      @Override
      public void injectPickLocationActivity(PickLocationActivity activity) {
      }

      @Override
      public void injectMapAddressActivity(MapAddressActivity activity) {
      }

      @Override
      public void injectAddressActivity(AddressActivity activity) {
      }

      @Override
      public void injectSplashActivity(SplashActivity activity) {
      }

      @Override
      public void injectMainActivity(MainActivity activity) {
      }

      @Override
      public void injectLoginActivity(LoginActivity activity) {
      }

      @Override
      public void injectOrderDetailActivity(OrderDetailActivity activity) {
      }

      @Override
      public void injectProductCustomizeActivity(ProductCustomizeActivity activity) {
      }

      @Override
      public void injectCategoryNavigatorActivity(CategoryNavigatorActivity activity) {
      }

      @Override
      public void injectActivityPass(ActivityPass pass) {
      }

      @Override
      public void injectActivityCoupon(ActivityCoupon coupon) {
      }

      @Override
      public void injectPaymentInfoActivity(PaymentInfoActivity activity) {
      }

      @Override
      public void injectOrderPostPaymentActivity(OrderPostPaymentActivity activity) {
      }

      @Override
      public void injectPaymentMethodNavigatorActivity(PaymentMethodNavigatorActivity activity) {
      }

      /**
       * Returns a one-element set built on each call; every call makes a new HiltViewModelFactory,
       * although all of them share this component's cached providers.
       */
      @Override
      public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
        return ImmutableSet.of(getProvideFactory());
      }

      @Override
      public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder();
      }

      @Override
      public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder();
      }

      /**
       * Not memoized: each call creates a new assisted factory. It receives providers, not
       * repositories, so the cart repository and Application are fetched only when the factory
       * calls get.
       */
      private CartViewModel_AssistedFactory getCartViewModel_AssistedFactory() {
        return CartViewModel_AssistedFactory_Factory.newInstance(getCartRepositoryProvider(), getApplicationProvider());
      }

      /**
       * Id 0 in the inner SwitchingProvider means the cart assisted factory, not the cart
       * repository as in the outer class; the two classes number their cases separately.
       */
      private Provider<CartViewModel_AssistedFactory> getCartViewModel_AssistedFactoryProvider() {
        Provider<CartViewModel_AssistedFactory> provider = cartViewModel_AssistedFactoryProvider;
        if (provider == null) {
          // The unqualified name resolves to the inner SwitchingProvider declared in this class,
          // which hides the root's class of the same name.
          provider = new SwitchingProvider<>(0);
          this.cartViewModel_AssistedFactoryProvider = provider;
        }
        return provider;
      }

      /**
       * Passes the provider for the root-scoped membership repository, so every factory built here
       * reaches that same single repository.
       */
      private EatClubMembershipViewModel_AssistedFactory getEatClubMembershipViewModel_AssistedFactory(
          ) {
        return EatClubMembershipViewModel_AssistedFactory_Factory.newInstance(getEatClubMembershipRepositoryProvider());
      }

      private Provider<EatClubMembershipViewModel_AssistedFactory> getEatClubMembershipViewModel_AssistedFactoryProvider(
          ) {
        Provider<EatClubMembershipViewModel_AssistedFactory> provider = eatClubMembershipViewModel_AssistedFactoryProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(1);
          this.eatClubMembershipViewModel_AssistedFactoryProvider = provider;
        }
        return provider;
      }

      private MenuSearchFragmentViewModel_AssistedFactory getMenuSearchFragmentViewModel_AssistedFactory(
          ) {
        return MenuSearchFragmentViewModel_AssistedFactory_Factory.newInstance(getMenuSearchRepositoryProvider());
      }

      private Provider<MenuSearchFragmentViewModel_AssistedFactory> getMenuSearchFragmentViewModel_AssistedFactoryProvider(
          ) {
        Provider<MenuSearchFragmentViewModel_AssistedFactory> provider = menuSearchFragmentViewModel_AssistedFactoryProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(2);
          this.menuSearchFragmentViewModel_AssistedFactoryProvider = provider;
        }
        return provider;
      }

      private PassInfoViewModel_AssistedFactory getPassInfoViewModel_AssistedFactory() {
        return PassInfoViewModel_AssistedFactory_Factory.newInstance(getPassInfoRepositoryProvider());
      }

      private Provider<PassInfoViewModel_AssistedFactory> getPassInfoViewModel_AssistedFactoryProvider(
          ) {
        Provider<PassInfoViewModel_AssistedFactory> provider = passInfoViewModel_AssistedFactoryProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(3);
          this.passInfoViewModel_AssistedFactoryProvider = provider;
        }
        return provider;
      }

      /**
       * Keys are fully qualified ViewModel class names as strings; the ViewModel factory looks up
       * the requested class's name here, so a renamed ViewModel without a matching key would find
       * no entry.
       */
      private Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> getMapOfStringAndProviderOfViewModelAssistedFactoryOf(
          ) {
        // Four key-value pairs. Guava's ImmutableMap.of throws on duplicate keys, so two entries
        // under one name would fail at this line. The raw Provider casts are needed because the
        // specific provider types do not match the wildcard value type.
        return ImmutableMap.of("com.galtatia.cart.CartViewModel", (Provider) getCartViewModel_AssistedFactoryProvider(), "com.galtatia.eatclubMembership.EatClubMembershipViewModel", (Provider) getEatClubMembershipViewModel_AssistedFactoryProvider(), "com.galtatia.categoryAndMenu.search.MenuSearchFragmentViewModel", (Provider) getMenuSearchFragmentViewModel_AssistedFactoryProvider(), "com.galtatia.passDetails.PassInfoViewModel", (Provider) getPassInfoViewModel_AssistedFactoryProvider());
      }

      /**
       * Combines the activity, the Application from the module and the class-name map into one
       * factory; the map is rebuilt on each call, but its providers come from the cached fields.
       */
      private ViewModelProvider.Factory getProvideFactory() {
        return HiltViewModelFactory.forActivity(activity, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getMapOfStringAndProviderOfViewModelAssistedFactoryOf());
      }

      /**
       * Collects the one required input, the Fragment, before build.
       */
      private final class FragmentCBuilder implements Box8Application_HiltComponents.FragmentC.Builder {
        private Fragment fragment;

        @Override
        public FragmentCBuilder fragment(Fragment fragmentParam) {
          this.fragment = Preconditions.checkNotNull(fragmentParam);
          return this;
        }

        @Override
        public Box8Application_HiltComponents.FragmentC build() {
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl(fragment);
        }
      }

      /**
       * Per-fragment component nested in an activity component, so its ViewModel map comes from
       * the enclosing activity and shares that activity's cached providers.
       */
      private final class FragmentCImpl extends Box8Application_HiltComponents.FragmentC {
        private final Fragment fragment;

        private FragmentCImpl(Fragment fragmentParam) {
          this.fragment = fragmentParam;

        }

        @Override
        public void injectCartFragment(CartFragment fragment) {
        }

        @Override
        public void injectEatclubBottomSheetFragment(EatclubBottomSheetFragment fragment) {
        }

        @Override
        public void injectMenuSearchFragment(MenuSearchFragment fragment) {
        }

        @Override
        public void injectEatClubMembershipFragment(EatClubMembershipFragment fragment) {
        }

        @Override
        public void injectBottomNavAccountFragment(BottomNavAccountFragment fragment) {
        }

        /**
         * Like the activity version, a single new factory per call, here scoped to the fragment.
         */
        @Override
        public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
          return ImmutableSet.of(getProvideFactory());
        }

        @Override
        public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          return new ViewWithFragmentCBuilder();
        }

        /**
         * Differs from the activity version only in using forFragment with this fragment, so
         * ViewModels made through it are scoped to the fragment.
         */
        private ViewModelProvider.Factory getProvideFactory() {
          // The explicit ActivityCImpl.this shows the map is taken from the enclosing activity
          // component and not rebuilt per fragment.
          return HiltViewModelFactory.forFragment(fragment, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), ActivityCImpl.this.getMapOfStringAndProviderOfViewModelAssistedFactoryOf());
        }

        /**
         * Needs a non-null View before build; the component it builds has no members of its own.
         */
        private final class ViewWithFragmentCBuilder implements Box8Application_HiltComponents.ViewWithFragmentC.Builder {
          private View view;

          @Override
          public ViewWithFragmentCBuilder view(View viewParam) {
            this.view = Preconditions.checkNotNull(viewParam);
            return this;
          }

          @Override
          public Box8Application_HiltComponents.ViewWithFragmentC build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(view);
          }
        }

        private final class ViewWithFragmentCImpl extends Box8Application_HiltComponents.ViewWithFragmentC {
          private ViewWithFragmentCImpl(View viewParam) {

          }
        }
      }

      /**
       * Collects a non-null View and throws from build if none was given.
       */
      private final class ViewCBuilder implements Box8Application_HiltComponents.ViewC.Builder {
        private View view;

        @Override
        public ViewCBuilder view(View viewParam) {
          this.view = Preconditions.checkNotNull(viewParam);
          return this;
        }

        @Override
        public Box8Application_HiltComponents.ViewC build() {
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCImpl(view);
        }
      }

      private final class ViewCImpl extends Box8Application_HiltComponents.ViewC {
        private ViewCImpl(View viewParam) {

        }
      }

      /**
       * Inner counterpart of the root provider class, numbering only the four assisted factories
       * from 0 to 3. Each get builds a new factory, unlike the root class, whose cases return
       * memoized repositories.
       */
      private final class SwitchingProvider<T> implements Provider<T> {
        private final int id;

        SwitchingProvider(int id) {
          this.id = id;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
          // Each id is created by exactly one getter above, which keeps the unchecked casts below
          // in line with the field types.
          switch (id) {
            case 0: // com.galtatia.cart.CartViewModel_AssistedFactory
            return (T) getCartViewModel_AssistedFactory();

            case 1: // com.galtatia.eatclubMembership.EatClubMembershipViewModel_AssistedFactory
            return (T) getEatClubMembershipViewModel_AssistedFactory();

            case 2: // com.galtatia.categoryAndMenu.search.MenuSearchFragmentViewModel_AssistedFactory
            return (T) getMenuSearchFragmentViewModel_AssistedFactory();

            case 3: // com.galtatia.passDetails.PassInfoViewModel_AssistedFactory
            return (T) getPassInfoViewModel_AssistedFactory();

            // Thrown only for an id outside 0 to 3; no getter in this class creates one.
            default: throw new AssertionError(id);
          }
        }
      }
    }
  }

  /**
   * Collects a non-null Service and throws from build if none was given; a new builder comes from
   * each serviceComponentBuilder call.
   */
  private final class ServiceCBuilder implements Box8Application_HiltComponents.ServiceC.Builder {
    private Service service;

    @Override
    public ServiceCBuilder service(Service serviceParam) {
      this.service = Preconditions.checkNotNull(serviceParam);
      return this;
    }

    @Override
    public Box8Application_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(service);
    }
  }

  /**
   * Extends the abstract service component and declares no fields or methods of its own.
   */
  private final class ServiceCImpl extends Box8Application_HiltComponents.ServiceC {
    private ServiceCImpl(Service serviceParam) {

    }
  }
}
