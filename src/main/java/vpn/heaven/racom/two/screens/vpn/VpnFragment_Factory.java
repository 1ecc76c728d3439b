/*
 * Produces VpnFragment instances ready for use. get() constructs the fragment, then injects the
 * android injector and the view-model factory from the two stored providers in that order.
 * create() builds a factory from a provider pair. newInstance() gives an uninjected fragment. Each
 * get() returns a new fragment and consults both providers again.
 */
package vpn.heaven.racom.two.screens.vpn;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import vpn.heaven.racom.two.base.BaseFragment_MembersInjector;
import vpn.heaven.racom.two.base.ViewModelFactory;

public final class VpnFragment_Factory implements Factory<VpnFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public VpnFragment_Factory(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public VpnFragment get() {
    VpnFragment instance = new VpnFragment();
    // Both dependencies are resolved at the moment get() runs, not when create() was called.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  public static VpnFragment_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new VpnFragment_Factory(androidInjectorProvider, viewModelFactoryProvider);
  }

  /**
   * The fragment's injected fields are left unset until a members injector fills them.
   */
  public static VpnFragment newInstance() {
    return new VpnFragment();
  }
}
