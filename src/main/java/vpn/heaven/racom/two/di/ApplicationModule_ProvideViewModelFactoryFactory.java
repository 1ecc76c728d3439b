/*
 * Assembles ViewModelFactory by handing a Context, a KeepSolidApi and a SharedPrefManager to
 * ApplicationModule's static provideViewModelFactory. get() resolves all three providers on each
 * call and delegates to the static provideViewModelFactory. That static method enforces a non-null
 * result and can also be used directly with ready values.
 */
package vpn.heaven.racom.two.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vpn.heaven.racom.two.base.ViewModelFactory;
import vpn.heaven.racom.two.network.KeepSolidApi;
import vpn.heaven.racom.two.utils.SharedPrefManager;

public final class ApplicationModule_ProvideViewModelFactoryFactory implements Factory<ViewModelFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<KeepSolidApi> ksApiProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  /**
   * No module reference is stored because the module method is static; only the three dependency
   * providers are kept.
   */
  public ApplicationModule_ProvideViewModelFactoryFactory(Provider<Context> contextProvider,
      Provider<KeepSolidApi> ksApiProvider, Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.contextProvider = contextProvider;
    this.ksApiProvider = ksApiProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public ViewModelFactory get() {
    // Providers are resolved left to right: context, API, then preferences. If one throws, the
    // later ones are not called.
    return provideViewModelFactory(contextProvider.get(), ksApiProvider.get(), sharedPrefManagerProvider.get());
  }

  public static ApplicationModule_ProvideViewModelFactoryFactory create(
      Provider<Context> contextProvider, Provider<KeepSolidApi> ksApiProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new ApplicationModule_ProvideViewModelFactoryFactory(contextProvider, ksApiProvider, sharedPrefManagerProvider);
  }

  public static ViewModelFactory provideViewModelFactory(Context context, KeepSolidApi ksApi,
      SharedPrefManager sharedPrefManager) {
    // A null from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(ApplicationModule.provideViewModelFactory(context, ksApi, sharedPrefManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
