/*
 * Fills the injected fields of a VpnActivity: its android injector, four lazy fragment handles,
 * and its view-model factory. injectMembers fetches the android injector and view-model factory
 * from their providers straight away. Each fragment provider is instead wrapped in
 * DoubleCheck.lazy, so no fragment is built until the activity calls get() on that handle. The
 * first such call fixes which instance that handle returns. The static inject methods write the
 * activity's fields directly and can be used on their own.
 */
package vpn.heaven.racom.two.screens.vpn;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import vpn.heaven.racom.two.base.ViewModelFactory;
import vpn.heaven.racom.two.screens.purchase.PurchaseFragment;
import vpn.heaven.racom.two.screens.servers.ServersFragment;
import vpn.heaven.racom.two.screens.settings.SettingsFragment;

public final class VpnActivity_MembersInjector implements MembersInjector<VpnActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * None of the fragment providers is called here; they are reached only through the Lazy handles
   * made in injectMembers.
   */
  private final Provider<VpnFragment> providerVpnFragmentProvider;

  private final Provider<ServersFragment> providerServersFragmentProvider;

  private final Provider<SettingsFragment> providerSettingsFragmentProvider;

  private final Provider<PurchaseFragment> providerPurchaseFragmentProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public VpnActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<VpnFragment> providerVpnFragmentProvider,
      Provider<ServersFragment> providerServersFragmentProvider,
      Provider<SettingsFragment> providerSettingsFragmentProvider,
      Provider<PurchaseFragment> providerPurchaseFragmentProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.providerVpnFragmentProvider = providerVpnFragmentProvider;
    this.providerServersFragmentProvider = providerServersFragmentProvider;
    this.providerSettingsFragmentProvider = providerSettingsFragmentProvider;
    this.providerPurchaseFragmentProvider = providerPurchaseFragmentProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VpnActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<VpnFragment> providerVpnFragmentProvider,
      Provider<ServersFragment> providerServersFragmentProvider,
      Provider<SettingsFragment> providerSettingsFragmentProvider,
      Provider<PurchaseFragment> providerPurchaseFragmentProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new VpnActivity_MembersInjector(
        androidInjectorProvider,
        providerVpnFragmentProvider,
        providerServersFragmentProvider,
        providerSettingsFragmentProvider,
        providerPurchaseFragmentProvider,
        viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VpnActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    // DoubleCheck.lazy memoizes. The first get() on this handle calls providerVpnFragmentProvider
    // once, and later get() calls return that same fragment. Example: two get() calls give one
    // VpnFragment, but injecting the activity again creates a new handle whose get() asks the
    // provider afresh.
    injectProviderVpnFragment(instance, DoubleCheck.lazy(providerVpnFragmentProvider));
    injectProviderServersFragment(instance, DoubleCheck.lazy(providerServersFragmentProvider));
    injectProviderSettingsFragment(
        instance, DoubleCheck.lazy(providerSettingsFragmentProvider));
    injectProviderPurchaseFragment(
        instance, DoubleCheck.lazy(providerPurchaseFragmentProvider));
    // Unlike the fragment handles, the view-model factory is fetched eagerly, once per
    // injectMembers call.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The field is assigned directly, so it must be visible from this package; the same holds for
   * every setter below.
   */
  public static void injectProviderVpnFragment(
      VpnActivity instance, Lazy<VpnFragment> providerVpnFragment) {
    instance.providerVpnFragment = providerVpnFragment;
  }

  public static void injectProviderServersFragment(
      VpnActivity instance, Lazy<ServersFragment> providerServersFragment) {
    instance.providerServersFragment = providerServersFragment;
  }

  public static void injectProviderSettingsFragment(
      VpnActivity instance, Lazy<SettingsFragment> providerSettingsFragment) {
    instance.providerSettingsFragment = providerSettingsFragment;
  }

  public static void injectProviderPurchaseFragment(
      VpnActivity instance, Lazy<PurchaseFragment> providerPurchaseFragment) {
    instance.providerPurchaseFragment = providerPurchaseFragment;
  }

  public static void injectViewModelFactory(VpnActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
