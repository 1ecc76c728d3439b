/*
 * Creates SettingsFragment objects with their dependencies already in place. get() constructs the
 * fragment, injects the android injector, then injects the view-model factory, each value fetched
 * from its provider during that call. create() wraps a given provider pair in a new factory.
 * newInstance() skips injection and returns the plain constructed fragment. Repeated get() calls
 * always construct a new fragment, even if the providers return shared values.
 */
package vpn.heaven.racom.two.screens.settings;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import vpn.heaven.racom.two.base.BaseFragment_MembersInjector;
import vpn.heaven.racom.two.base.ViewModelFactory;

public final class SettingsFragment_Factory implements Factory<SettingsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SettingsFragment_Factory(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public SettingsFragment get() {
    SettingsFragment instance = new SettingsFragment();
    // Both injected values come from the providers only now, so a provider change between calls
    // shows up in later fragments.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  public static SettingsFragment_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SettingsFragment_Factory(androidInjectorProvider, viewModelFactoryProvider);
  }

  /**
   * The returned fragment has no android injector or view-model factory until something injects
   * them.
   */
  public static SettingsFragment newInstance() {
    return new SettingsFragment();
  }
}
