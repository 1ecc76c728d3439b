/*
 * Builds the app's dependency graph for Dagger's Android injection. The root component takes an
 * Application and caches three shared objects: the API client, the shared-preferences manager and
 * the view model factory. It also hands out per-activity and per-receiver subcomponents through
 * maps of factory providers keyed by class. Control runs from builder().application(app).build()
 * into initialize, and inject(VpnApp) then installs a dispatching injector that looks up a
 * subcomponent factory by the class of the object being injected. Each activity subcomponent
 * repeats the root's three map entries and adds its own fragment entries, so fragments hosted by
 * that activity resolve through the activity's injector. Inner classes read the root's provider
 * fields through the enclosing instance, so the root's initialize has finished before any
 * subcomponent can exist.
 */
package vpn.heaven.racom.two.di;

import android.app.Application;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerApplication;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import vpn.heaven.racom.two.VpnApp;
import vpn.heaven.racom.two.base.BaseFragment_MembersInjector;
import vpn.heaven.racom.two.base.ViewModelFactory;
import vpn.heaven.racom.two.network.KeepSolidApi;
import vpn.heaven.racom.two.screens.auth.SignInActivity;
import vpn.heaven.racom.two.screens.auth.SignInActivityModule_ProvidePurchaseFragment$app_release;
import vpn.heaven.racom.two.screens.auth.SignInActivityModule_ProvideSignInFragment$app_release;
import vpn.heaven.racom.two.screens.auth.SignInActivity_MembersInjector;
import vpn.heaven.racom.two.screens.auth.SignInFragment;
import vpn.heaven.racom.two.screens.auth.SignInFragment_Factory;
import vpn.heaven.racom.two.screens.purchase.PurchaseFragment;
import vpn.heaven.racom.two.screens.purchase.PurchaseFragment_Factory;
import vpn.heaven.racom.two.screens.servers.ServersFragment;
import vpn.heaven.racom.two.screens.servers.ServersFragment_Factory;
import vpn.heaven.racom.two.screens.settings.SettingsFragment;
import vpn.heaven.racom.two.screens.settings.SettingsFragment_Factory;
import vpn.heaven.racom.two.screens.vpn.VpnActivity;
import vpn.heaven.racom.two.screens.vpn.VpnActivityModule_ProvidePurchaseFragment$app_release;
import vpn.heaven.racom.two.screens.vpn.VpnActivityModule_ProvideServersFragment$app_release;
import vpn.heaven.racom.two.screens.vpn.VpnActivityModule_ProvideSettingsFragment$app_release;
import vpn.heaven.racom.two.screens.vpn.VpnActivityModule_ProvideVpnFragment$app_release;
import vpn.heaven.racom.two.screens.vpn.VpnActivity_MembersInjector;
import vpn.heaven.racom.two.screens.vpn.VpnFragment;
import vpn.heaven.racom.two.screens.vpn.VpnFragment_Factory;
import vpn.heaven.racom.two.utils.ServiceNotificationClickBroadcastReceiver;
import vpn.heaven.racom.two.utils.SharedPrefManager;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Wraps the Application given to the builder; InstanceFactory hands back that same object on
   * every get, and the preference-manager and view-model-factory providers read it.
   */
  private Provider<Application> applicationProvider;

  /**
   * DoubleCheck makes the first get create the API client and every later get return that same
   * object for the life of this component.
   */
  private Provider<KeepSolidApi> provideKeepSolidApiProvider;

  /**
   * Cached like the API client, so every activity and fragment that reaches it shares one manager
   * built from the application.
   */
  private Provider<SharedPrefManager> provideSharedPrefManagerProvider;

  /**
   * Cached single view model factory built from the application, API and preference providers.
   * Every activity and fragment subcomponent in this class injects this one instance.
   */
  private Provider<ViewModelFactory> provideViewModelFactoryProvider;

  /**
   * Registered under VpnActivity.class in the dispatch maps; not cached, so each lookup gets a new
   * factory object, which holds no state of its own.
   */
  private Provider<
          ActivityBindingModule_BindVpnActivityModule$app_release.VpnActivitySubcomponent.Factory>
      vpnActivitySubcomponentFactoryProvider;

  /**
   * Registered under SignInActivity.class; like the VpnActivity entry, each get returns a new,
   * fieldless factory.
   */
  private Provider<
          ActivityBindingModule_BindSignInActivityModule$app_release.SignInActivitySubcomponent
              .Factory>
      signInActivitySubcomponentFactoryProvider;

  /**
   * Registered under the receiver's class so the dispatching injector finds an entry when that
   * receiver asks to be injected.
   */
  private Provider<
          BroadcastReceiverBindingModule_ProvideServiceNotificationClickBroadcastReceiver
              .ServiceNotificationClickBroadcastReceiverSubcomponent.Factory>
      serviceNotificationClickBroadcastReceiverSubcomponentFactoryProvider;

  /**
   * Private, so instances come only from Builder.build, which has already rejected a missing
   * application.
   */
  private DaggerAppComponent(Application applicationParam) {
    initialize(applicationParam);
  }

  /**
   * Entry point for the app: callers must call application(...) before build(), or build fails.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new three-entry map on each call; the raw casts let each specific factory provider
   * sit under the shared AndroidInjector.Factory value type. The capacity of 3 matches the three
   * puts, and adding a binding means raising it.
   */
  @SuppressWarnings("unchecked")
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return MapBuilder
        .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(3)
            .put(
                VpnActivity.class,
                (Provider) vpnActivitySubcomponentFactoryProvider)
            .put(
                SignInActivity.class,
                (Provider) signInActivitySubcomponentFactoryProvider)
            .put(
                ServiceNotificationClickBroadcastReceiver.class,
                (Provider) serviceNotificationClickBroadcastReceiverSubcomponentFactoryProvider)
            .build();
  }

  /**
   * Creates a new dispatching injector on each call from the class-keyed map and an empty
   * string-keyed map, so only class lookups can match.
   */
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Application applicationParam) {
    // Anonymous providers rather than cached ones: each get makes a fresh factory, and the factory
    // creates a VpnActivity subcomponent only when an activity is actually injected.
    this.vpnActivitySubcomponentFactoryProvider =
        new Provider<
            ActivityBindingModule_BindVpnActivityModule$app_release.VpnActivitySubcomponent
                .Factory>() {
          @Override
          public ActivityBindingModule_BindVpnActivityModule$app_release.VpnActivitySubcomponent
                  .Factory
              get() {
            return new VpnActivitySubcomponentFactory();
          }
        };

    this.signInActivitySubcomponentFactoryProvider =
        new Provider<
            ActivityBindingModule_BindSignInActivityModule$app_release.SignInActivitySubcomponent
                .Factory>() {
          @Override
          public ActivityBindingModule_BindSignInActivityModule$app_release
                  .SignInActivitySubcomponent.Factory
              get() {
            return new SignInActivitySubcomponentFactory();
          }
        };

    this.serviceNotificationClickBroadcastReceiverSubcomponentFactoryProvider =
        new Provider<
            BroadcastReceiverBindingModule_ProvideServiceNotificationClickBroadcastReceiver
                .ServiceNotificationClickBroadcastReceiverSubcomponent.Factory>() {
          @Override
          public BroadcastReceiverBindingModule_ProvideServiceNotificationClickBroadcastReceiver
                  .ServiceNotificationClickBroadcastReceiverSubcomponent.Factory
              get() {
            return new ServiceNotificationClickBroadcastReceiverSubcomponentFactory();
          }
        };

    // Must come before the two statements below, which read this field; moved after them, those
    // factories would be handed a null provider.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // The API factory takes no inputs, and DoubleCheck makes it create the client once, on first
    // use.
    this.provideKeepSolidApiProvider =
        DoubleCheck.provider(ApplicationModule_ProvideKeepSolidApiFactory.create());
    this.provideSharedPrefManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSharedPrefManagerFactory.create((Provider) applicationProvider));
    // Takes the cached providers, so the single view model factory sees the same API client and
    // preference manager as everyone else.
    this.provideViewModelFactoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideViewModelFactoryFactory.create(
                (Provider) applicationProvider,
                provideKeepSolidApiProvider,
                provideSharedPrefManagerProvider));
  }

  /**
   * Called once the component is built, to give the app its dispatching injector.
   */
  @Override
  public void inject(VpnApp app) {
    injectVpnApp(app);
  }

  /**
   * Handles any DaggerApplication the same way as VpnApp, setting only its android injector.
   */
  @Override
  public void inject(DaggerApplication application) {
    injectDaggerApplication(application);
  }

  /**
   * Only the android injector is set; VpnApp receives no other members from this component.
   */
  private VpnApp injectVpnApp(VpnApp instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(
        instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  private DaggerApplication injectDaggerApplication(DaggerApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(
        instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  /**
   * Holds the application between the application(...) call and build(); each build creates a
   * separate component with its own cached objects.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // Rejects null right away, so the failure shows up at the call that passed it rather than
      // later in build.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Fails when application(...) was never called, because the field is still null at this
      // point.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(application);
    }
  }

  /**
   * Used by the dispatching injector when a VpnActivity asks to be injected; each create call
   * makes a new subcomponent for that activity.
   */
  private final class VpnActivitySubcomponentFactory
      implements ActivityBindingModule_BindVpnActivityModule$app_release.VpnActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_BindVpnActivityModule$app_release.VpnActivitySubcomponent create(
        VpnActivity instance) {
      // A null activity is rejected here before any subcomponent is built.
      Preconditions.checkNotNull(instance);
      return new VpnActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Per-VpnActivity subcomponent that adds factories for four fragment types and providers that
   * build those fragments, on top of the root's bindings. The activity passed in is not kept.
   */
  private final class VpnActivitySubcomponentImpl
      implements ActivityBindingModule_BindVpnActivityModule$app_release.VpnActivitySubcomponent {
    private Provider<
            VpnActivityModule_ProvideVpnFragment$app_release.VpnFragmentSubcomponent.Factory>
        vpnFragmentSubcomponentFactoryProvider;

    private Provider<
            VpnActivityModule_ProvideServersFragment$app_release.ServersFragmentSubcomponent
                .Factory>
        serversFragmentSubcomponentFactoryProvider;

    private Provider<
            VpnActivityModule_ProvideSettingsFragment$app_release.SettingsFragmentSubcomponent
                .Factory>
        settingsFragmentSubcomponentFactoryProvider;

    private Provider<
            VpnActivityModule_ProvidePurchaseFragment$app_release.PurchaseFragmentSubcomponent
                .Factory>
        purchaseFragmentSubcomponentFactoryProvider;

    /**
     * Provider form of the seven-entry dispatch map; it feeds dispatchingAndroidInjectorProvider,
     * which the fragment providers use. The inject path builds its map through
     * getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf instead.
     */
    private Provider<Map<Class<?>, Provider<AndroidInjector.Factory<?>>>>
        mapOfClassOfAndProviderOfAndroidInjectorFactoryOfProvider;

    /**
     * Not cached: each get builds a new dispatching injector from the map provider above.
     */
    private Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

    /**
     * Not cached: each get makes a new VpnFragment from the dispatching injector and the root's
     * view model factory. injectVpnActivity wraps it in a Lazy so the activity gets one instance
     * per Lazy.
     */
    private Provider<VpnFragment> vpnFragmentProvider;

    private Provider<ServersFragment> serversFragmentProvider;

    private Provider<SettingsFragment> settingsFragmentProvider;

    private Provider<PurchaseFragment> purchaseFragmentProvider;

    /**
     * initialize ignores the activity, so the subcomponent holds no reference to it.
     */
    private VpnActivitySubcomponentImpl(VpnActivity instance) {
      initialize(instance);
    }

    /**
     * Seven entries: the root's three plus one per fragment type. For example, a SettingsFragment
     * injected through this activity's injector finds SettingsFragment.class, gets a new
     * SettingsFragmentSubcomponentFactory, creates a SettingsFragmentSubcomponentImpl and has its
     * two members set.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder
          .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(7)
              .put(
                  VpnActivity.class,
                  (Provider) vpnActivitySubcomponentFactoryProvider)
              .put(
                  SignInActivity.class,
                  (Provider) signInActivitySubcomponentFactoryProvider)
              .put(
                  ServiceNotificationClickBroadcastReceiver.class,
                  (Provider)
                      serviceNotificationClickBroadcastReceiverSubcomponentFactoryProvider)
              .put(
                  VpnFragment.class,
                  (Provider) vpnFragmentSubcomponentFactoryProvider)
              .put(
                  ServersFragment.class,
                  (Provider) serversFragmentSubcomponentFactoryProvider)
              .put(
                  SettingsFragment.class,
                  (Provider) settingsFragmentSubcomponentFactoryProvider)
              .put(
                  PurchaseFragment.class,
                  (Provider) purchaseFragmentSubcomponentFactoryProvider)
              .build();
    }

    /**
     * Creates a new injector over the seven-entry map on each call; activity and fragment
     * injection both use it.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * Order matters: the four fragment factory providers are read by the map provider, the map
     * provider feeds the dispatching injector provider, and that in turn feeds the four fragment
     * providers. Moving any step earlier would capture a null field.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final VpnActivity instance) {
      this.vpnFragmentSubcomponentFactoryProvider =
          new Provider<
              VpnActivityModule_ProvideVpnFragment$app_release.VpnFragmentSubcomponent.Factory>() {
            @Override
            public VpnActivityModule_ProvideVpnFragment$app_release.VpnFragmentSubcomponent.Factory
                get() {
              return new VpnFragmentSubcomponentFactory();
            }
          };

      this.serversFragmentSubcomponentFactoryProvider =
          new Provider<
              VpnActivityModule_ProvideServersFragment$app_release.ServersFragmentSubcomponent
                  .Factory>() {
            @Override
            public VpnActivityModule_ProvideServersFragment$app_release.ServersFragmentSubcomponent
                    .Factory
                get() {
              return new ServersFragmentSubcomponentFactory();
            }
          };

      this.settingsFragmentSubcomponentFactoryProvider =
          new Provider<
              VpnActivityModule_ProvideSettingsFragment$app_release.SettingsFragmentSubcomponent
                  .Factory>() {
            @Override
            public VpnActivityModule_ProvideSettingsFragment$app_release
                    .SettingsFragmentSubcomponent.Factory
                get() {
              return new SettingsFragmentSubcomponentFactory();
            }
          };

      // PurchaseFragment under VpnActivity resolves to the Vpn-specific factory; SignInActivity
      // registers its own factory for the same fragment class.
      this.purchaseFragmentSubcomponentFactoryProvider =
          new Provider<
              VpnActivityModule_ProvidePurchaseFragment$app_release.PurchaseFragmentSubcomponent
                  .Factory>() {
            @Override
            public VpnActivityModule_ProvidePurchaseFragment$app_release
                    .PurchaseFragmentSubcomponent.Factory
                get() {
              return new VpnPurchaseFragmentSubcomponentFactory();
            }
          };

      // Holds the same seven entries as getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf, but
      // is built once and kept as a provider so it can be passed to the dispatching injector
      // factory.
      this.mapOfClassOfAndProviderOfAndroidInjectorFactoryOfProvider =
          MapProviderFactory.<Class<?>, AndroidInjector.Factory<?>>builder(7)
              .put(VpnActivity.class, (Provider) vpnActivitySubcomponentFactoryProvider)
              .put(SignInActivity.class, (Provider) signInActivitySubcomponentFactoryProvider)
              .put(
                  ServiceNotificationClickBroadcastReceiver.class,
                  (Provider)
                      serviceNotificationClickBroadcastReceiverSubcomponentFactoryProvider)
              .put(VpnFragment.class, (Provider) vpnFragmentSubcomponentFactoryProvider)
              .put(ServersFragment.class, (Provider) serversFragmentSubcomponentFactoryProvider)
              .put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider)
              .put(PurchaseFragment.class, (Provider) purchaseFragmentSubcomponentFactoryProvider)
              .build();

      // The empty map provider means no string-keyed bindings, matching the injector built on the
      // inject path.
      this.dispatchingAndroidInjectorProvider =
          DispatchingAndroidInjector_Factory.create(
              mapOfClassOfAndProviderOfAndroidInjectorFactoryOfProvider,
              MapFactory.emptyMapProvider());

      // Each fragment built through this provider receives a dispatching injector over this
      // activity's map, so its own child lookups see all seven entries.
      this.vpnFragmentProvider =
          VpnFragment_Factory.create(
              dispatchingAndroidInjectorProvider,
              DaggerAppComponent.this.provideViewModelFactoryProvider);

      this.serversFragmentProvider =
          ServersFragment_Factory.create(
              dispatchingAndroidInjectorProvider,
              DaggerAppComponent.this.provideViewModelFactoryProvider);

      this.settingsFragmentProvider =
          SettingsFragment_Factory.create(
              dispatchingAndroidInjectorProvider,
              DaggerAppComponent.this.provideViewModelFactoryProvider);

      this.purchaseFragmentProvider =
          PurchaseFragment_Factory.create(
              dispatchingAndroidInjectorProvider,
              DaggerAppComponent.this.provideViewModelFactoryProvider);
    }

    @Override
    public void inject(VpnActivity activity) {
      injectVpnActivity(activity);
    }

    /**
     * Sets the android injector, four lazy fragment handles and the shared view model factory.
     * Each DoubleCheck.lazy calls its provider on the first get and returns that same fragment
     * afterwards, while a second VpnActivity gets new Lazy objects and therefore new fragments.
     */
    private VpnActivity injectVpnActivity(VpnActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      VpnActivity_MembersInjector.injectProviderVpnFragment(
          instance, DoubleCheck.lazy(vpnFragmentProvider));
      VpnActivity_MembersInjector.injectProviderServersFragment(
          instance, DoubleCheck.lazy(serversFragmentProvider));
      VpnActivity_MembersInjector.injectProviderSettingsFragment(
          instance, DoubleCheck.lazy(settingsFragmentProvider));
      VpnActivity_MembersInjector.injectProviderPurchaseFragment(
          instance, DoubleCheck.lazy(purchaseFragmentProvider));
      // provideViewModelFactoryProvider here is the root's field, since this subcomponent declares
      // none, so the activity gets the single shared factory.
      VpnActivity_MembersInjector.injectViewModelFactory(
          instance, provideViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Looked up under VpnFragment.class; each create makes a new subcomponent for that fragment.
     */
    private final class VpnFragmentSubcomponentFactory
        implements VpnActivityModule_ProvideVpnFragment$app_release.VpnFragmentSubcomponent
            .Factory {
      @Override
      public VpnActivityModule_ProvideVpnFragment$app_release.VpnFragmentSubcomponent create(
          VpnFragment instance) {
        Preconditions.checkNotNull(instance);
        return new VpnFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Looked up under ServersFragment.class; null fragments are rejected before a subcomponent is
     * made.
     */
    private final class ServersFragmentSubcomponentFactory
        implements VpnActivityModule_ProvideServersFragment$app_release.ServersFragmentSubcomponent
            .Factory {
      @Override
      public VpnActivityModule_ProvideServersFragment$app_release.ServersFragmentSubcomponent
          create(ServersFragment instance) {
        Preconditions.checkNotNull(instance);
        return new ServersFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Looked up under SettingsFragment.class; null fragments are rejected before a subcomponent is
     * made.
     */
    private final class SettingsFragmentSubcomponentFactory
        implements VpnActivityModule_ProvideSettingsFragment$app_release.SettingsFragmentSubcomponent
            .Factory {
      @Override
      public VpnActivityModule_ProvideSettingsFragment$app_release.SettingsFragmentSubcomponent
          create(SettingsFragment instance) {
        Preconditions.checkNotNull(instance);
        return new SettingsFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Looked up under PurchaseFragment.class within VpnActivity's injector only.
     */
    private final class VpnPurchaseFragmentSubcomponentFactory
        implements VpnActivityModule_ProvidePurchaseFragment$app_release.PurchaseFragmentSubcomponent
            .Factory {
      @Override
      public VpnActivityModule_ProvidePurchaseFragment$app_release.PurchaseFragmentSubcomponent
          create(PurchaseFragment instance) {
        Preconditions.checkNotNull(instance);
        return new VpnPurchaseFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Keeps no state; the fragment passed to the constructor is discarded, and all work happens in
     * inject.
     */
    private final class VpnFragmentSubcomponentImpl
        implements VpnActivityModule_ProvideVpnFragment$app_release.VpnFragmentSubcomponent {
      private VpnFragmentSubcomponentImpl(VpnFragment instance) {}

      @Override
      public void inject(VpnFragment fragment) {
        injectVpnFragment(fragment);
      }

      /**
       * getDispatchingAndroidInjectorOfObject resolves to the enclosing activity subcomponent's
       * method, so the fragment's injector searches VpnActivity's seven-entry map.
       */
      private VpnFragment injectVpnFragment(VpnFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(
            instance, getDispatchingAndroidInjectorOfObject());
        // The view model factory is set through the base fragment's injector, and it is the same
        // cached root instance the activity received.
        BaseFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Same two-step injection as VpnFragment: the activity-level dispatching injector, then the
     * shared view model factory.
     */
    private final class ServersFragmentSubcomponentImpl
        implements VpnActivityModule_ProvideServersFragment$app_release.ServersFragmentSubcomponent {
      private ServersFragmentSubcomponentImpl(ServersFragment instance) {}

      @Override
      public void inject(ServersFragment fragment) {
        injectServersFragment(fragment);
      }

      private ServersFragment injectServersFragment(ServersFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(
            instance, getDispatchingAndroidInjectorOfObject());
        BaseFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Same two-step injection as VpnFragment, for SettingsFragment.
     */
    private final class SettingsFragmentSubcomponentImpl
        implements VpnActivityModule_ProvideSettingsFragment$app_release.SettingsFragmentSubcomponent {
      private SettingsFragmentSubcomponentImpl(SettingsFragment instance) {}

      @Override
      public void inject(SettingsFragment fragment) {
        injectSettingsFragment(fragment);
      }

      private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(
            instance, getDispatchingAndroidInjectorOfObject());
        BaseFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Injects PurchaseFragment hosted by VpnActivity; the SignInActivity version does the same two
     * steps but draws its injector from the sign-in map.
     */
    private final class VpnPurchaseFragmentSubcomponentImpl
        implements VpnActivityModule_ProvidePurchaseFragment$app_release.PurchaseFragmentSubcomponent {
      private VpnPurchaseFragmentSubcomponentImpl(PurchaseFragment instance) {}

      @Override
      public void inject(PurchaseFragment fragment) {
        injectPurchaseFragment(fragment);
      }

      private PurchaseFragment injectPurchaseFragment(PurchaseFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(
            instance, getDispatchingAndroidInjectorOfObject());
        BaseFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Used when a SignInActivity asks to be injected; each create makes a new subcomponent after a
   * null check.
   */
  private final class SignInActivitySubcomponentFactory
      implements ActivityBindingModule_BindSignInActivityModule$app_release.SignInActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_BindSignInActivityModule$app_release.SignInActivitySubcomponent
        create(SignInActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SignInActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Per-SignInActivity subcomponent binding two fragment factories and one fragment provider on
   * top of the root's bindings; the activity passed in is not kept.
   */
  private final class SignInActivitySubcomponentImpl
      implements ActivityBindingModule_BindSignInActivityModule$app_release.SignInActivitySubcomponent {
    private Provider<
            SignInActivityModule_ProvideSignInFragment$app_release.SignInFragmentSubcomponent
                .Factory>
        signInFragmentSubcomponentFactoryProvider;

    private Provider<
            SignInActivityModule_ProvidePurchaseFragment$app_release.PurchaseFragmentSubcomponent
                .Factory>
        purchaseFragmentSubcomponentFactoryProvider;

    /**
     * Provider form of the five-entry map; it feeds only the dispatching injector provider used to
     * build SignInFragment.
     */
    private Provider<Map<Class<?>, Provider<AndroidInjector.Factory<?>>>>
        mapOfClassOfAndProviderOfAndroidInjectorFactoryOfProvider;

    private Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

    /**
     * Not cached: each get builds a new SignInFragment; the activity receives it through a Lazy
     * that creates it once.
     */
    private Provider<SignInFragment> signInFragmentProvider;

    private SignInActivitySubcomponentImpl(SignInActivity instance) {
      initialize(instance);
    }

    /**
     * Five entries: the root's three plus SignInFragment and PurchaseFragment. VpnFragment,
     * ServersFragment and SettingsFragment have no entry, so they cannot be injected through this
     * activity's injector.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder
          .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(5)
              .put(
                  VpnActivity.class,
                  (Provider) vpnActivitySubcomponentFactoryProvider)
              .put(
                  SignInActivity.class,
                  (Provider) signInActivitySubcomponentFactoryProvider)
              .put(
                  ServiceNotificationClickBroadcastReceiver.class,
                  (Provider)
                      serviceNotificationClickBroadcastReceiverSubcomponentFactoryProvider)
              .put(
                  SignInFragment.class,
                  (Provider) signInFragmentSubcomponentFactoryProvider)
              .put(
                  PurchaseFragment.class,
                  (Provider) purchaseFragmentSubcomponentFactoryProvider)
              .build();
    }

    /**
     * Creates a new injector over the five-entry map on each call, for the activity and its
     * fragments.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SignInActivity instance) {
      this.signInFragmentSubcomponentFactoryProvider =
          new Provider<
              SignInActivityModule_ProvideSignInFragment$app_release.SignInFragmentSubcomponent
                  .Factory>() {
            @Override
            public SignInActivityModule_ProvideSignInFragment$app_release
                    .SignInFragmentSubcomponent.Factory
                get() {
              return new SignInFragmentSubcomponentFactory();
            }
          };

      this.purchaseFragmentSubcomponentFactoryProvider =
          new Provider<
              SignInActivityModule_ProvidePurchaseFragment$app_release.PurchaseFragmentSubcomponent
                  .Factory>() {
            @Override
            public SignInActivityModule_ProvidePurchaseFragment$app_release
                    .PurchaseFragmentSubcomponent.Factory
                get() {
              // Returns the sign-in variant of the purchase factory, so a PurchaseFragment under
              // SignInActivity dispatches through this subcomponent's map.
              return new SignInPurchaseFragmentSubcomponentFactory();
            }
          };

      // Same five entries as getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf, built once as a
      // provider for the dispatching injector factory.
      this.mapOfClassOfAndProviderOfAndroidInjectorFactoryOfProvider =
          MapProviderFactory.<Class<?>, AndroidInjector.Factory<?>>builder(5)
              .put(VpnActivity.class, (Provider) vpnActivitySubcomponentFactoryProvider)
              .put(SignInActivity.class, (Provider) signInActivitySubcomponentFactoryProvider)
              .put(
                  ServiceNotificationClickBroadcastReceiver.class,
                  (Provider)
                      serviceNotificationClickBroadcastReceiverSubcomponentFactoryProvider)
              .put(SignInFragment.class, (Provider) signInFragmentSubcomponentFactoryProvider)
              .put(PurchaseFragment.class, (Provider) purchaseFragmentSubcomponentFactoryProvider)
              .build();

      this.dispatchingAndroidInjectorProvider =
          DispatchingAndroidInjector_Factory.create(
              mapOfClassOfAndProviderOfAndroidInjectorFactoryOfProvider,
              MapFactory.emptyMapProvider());

      // The fragment gets a dispatching injector over the five-entry sign-in map and the root's
      // cached view model factory.
      this.signInFragmentProvider =
          SignInFragment_Factory.create(
              dispatchingAndroidInjectorProvider,
              DaggerAppComponent.this.provideViewModelFactoryProvider);
    }

    @Override
    public void inject(SignInActivity activity) {
      injectSignInActivity(activity);
    }

    /**
     * Unlike VpnActivity, the view model factory is set before the fragment handle; neither step
     * reads the other, so the order has no effect.
     */
    private SignInActivity injectSignInActivity(SignInActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      // Refers to the root's cached field, so SignInActivity shares the view model factory with
      // VpnActivity.
      SignInActivity_MembersInjector.injectViewModelFactory(
          instance, provideViewModelFactoryProvider.get());
      SignInActivity_MembersInjector.injectProviderSignInFragment(
          instance, DoubleCheck.lazy(signInFragmentProvider));
      return instance;
    }

    /**
     * Looked up under SignInFragment.class; each create makes a new fragment subcomponent.
     */
    private final class SignInFragmentSubcomponentFactory
        implements SignInActivityModule_ProvideSignInFragment$app_release.SignInFragmentSubcomponent
            .Factory {
      @Override
      public SignInActivityModule_ProvideSignInFragment$app_release.SignInFragmentSubcomponent
          create(SignInFragment instance) {
        Preconditions.checkNotNull(instance);
        return new SignInFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Looked up under PurchaseFragment.class within SignInActivity's injector only.
     */
    private final class SignInPurchaseFragmentSubcomponentFactory
        implements SignInActivityModule_ProvidePurchaseFragment$app_release.PurchaseFragmentSubcomponent
            .Factory {
      @Override
      public SignInActivityModule_ProvidePurchaseFragment$app_release.PurchaseFragmentSubcomponent
          create(PurchaseFragment instance) {
        Preconditions.checkNotNull(instance);
        return new SignInPurchaseFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Keeps no state; the fragment is injected only through inject.
     */
    private final class SignInFragmentSubcomponentImpl
        implements SignInActivityModule_ProvideSignInFragment$app_release.SignInFragmentSubcomponent {
      private SignInFragmentSubcomponentImpl(SignInFragment instance) {}

      @Override
      public void inject(SignInFragment fragment) {
        injectSignInFragment(fragment);
      }

      /**
       * The injector comes from the enclosing SignInActivity subcomponent, so lookups from this
       * fragment use the five-entry map.
       */
      private SignInFragment injectSignInFragment(SignInFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(
            instance, getDispatchingAndroidInjectorOfObject());
        BaseFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Same two members as the VPN-side purchase subcomponent, but dispatching through the sign-in
     * map.
     */
    private final class SignInPurchaseFragmentSubcomponentImpl
        implements SignInActivityModule_ProvidePurchaseFragment$app_release.PurchaseFragmentSubcomponent {
      private SignInPurchaseFragmentSubcomponentImpl(PurchaseFragment instance) {}

      @Override
      public void inject(PurchaseFragment fragment) {
        injectPurchaseFragment(fragment);
      }

      /**
       * Sets the dispatching injector first and the shared view model factory second, as the other
       * fragment subcomponents do.
       */
      private PurchaseFragment injectPurchaseFragment(PurchaseFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(
            instance, getDispatchingAndroidInjectorOfObject());
        BaseFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Looked up under the receiver's class in every dispatch map; it rejects null and creates a new
   * subcomponent per receiver.
   */
  private final class ServiceNotificationClickBroadcastReceiverSubcomponentFactory
      implements BroadcastReceiverBindingModule_ProvideServiceNotificationClickBroadcastReceiver
          .ServiceNotificationClickBroadcastReceiverSubcomponent.Factory {
    @Override
    public BroadcastReceiverBindingModule_ProvideServiceNotificationClickBroadcastReceiver
            .ServiceNotificationClickBroadcastReceiverSubcomponent
        create(ServiceNotificationClickBroadcastReceiver instance) {
      Preconditions.checkNotNull(instance);
      return new ServiceNotificationClickBroadcastReceiverSubcomponentImpl(instance);
    }
  }

  /**
   * Has no bindings of its own; it exists so that a lookup for the receiver's class finds a
   * factory.
   */
  private final class ServiceNotificationClickBroadcastReceiverSubcomponentImpl
      implements BroadcastReceiverBindingModule_ProvideServiceNotificationClickBroadcastReceiver
          .ServiceNotificationClickBroadcastReceiverSubcomponent {
    private ServiceNotificationClickBroadcastReceiverSubcomponentImpl(
        ServiceNotificationClickBroadcastReceiver instance) {}

    /**
     * Empty body: the receiver gets no members injected, so the call only completes the dispatch.
     */
    @Override
    public void inject(ServiceNotificationClickBroadcastReceiver broadcastReceiver) {}
  }
}
