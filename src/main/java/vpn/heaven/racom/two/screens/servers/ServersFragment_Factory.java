/*
 * Builds ServersFragment instances for the injection graph. get() calls the no-arg constructor,
 * then sets the fragment's android injector and view-model factory from the two held providers
 * before returning it. create() is the static way to wrap a pair of providers. newInstance()
 * returns a bare fragment with neither field set. Each get() asks both providers again, so whether
 * the values are shared depends on the providers.
 */
package vpn.heaven.racom.two.screens.servers;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import vpn.heaven.racom.two.base.BaseFragment_MembersInjector;
import vpn.heaven.racom.two.base.ViewModelFactory;

public final class ServersFragment_Factory implements Factory<ServersFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ServersFragment_Factory(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public ServersFragment get() {
    ServersFragment instance = new ServersFragment();
    // The android injector is set before the view-model factory, and both are fetched at this
    // call, not when the factory was built.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  public static ServersFragment_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ServersFragment_Factory(androidInjectorProvider, viewModelFactoryProvider);
  }

  /**
   * No fields are injected here, so the caller must inject them, for example through
   * ServersFragment_MembersInjector.
   */
  public static ServersFragment newInstance() {
    return new ServersFragment();
  }
}
