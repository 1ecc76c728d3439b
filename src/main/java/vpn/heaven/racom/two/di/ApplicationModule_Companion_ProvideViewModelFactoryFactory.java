/*
 * Assembles ViewModelFactory from a Context, a KeepSolidApi and a SharedPrefManager by calling the
 * companion's provideViewModelFactory. get() resolves all three providers on every call and passes
 * the values to the static provideViewModelFactory. That static method applies the null check and
 * can also be called directly with ready values.
 */
package vpn.heaven.racom.two.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vpn.heaven.racom.two.base.ViewModelFactory;
import vpn.heaven.racom.two.network.KeepSolidApi;
import vpn.heaven.racom.two.utils.SharedPrefManager;

public final class ApplicationModule_Companion_ProvideViewModelFactoryFactory implements Factory<ViewModelFactory> {
  /**
   * Companion that owns the provideViewModelFactory method; it is held here because that method is
   * an instance member.
   */
  private final ApplicationModule.Companion module;

  private final Provider<Context> contextProvider;

  private final Provider<KeepSolidApi> ksApiProvider;

  /**
   * Preference manager source, resolved anew on each get() just like the other two providers.
   */
  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public ApplicationModule_Companion_ProvideViewModelFactoryFactory(
      ApplicationModule.Companion module, Provider<Context> contextProvider,
      Provider<KeepSolidApi> ksApiProvider, Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.ksApiProvider = ksApiProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public ViewModelFactory get() {
    // Providers are resolved in argument order: context, then API, then preferences. A failure in
    // an earlier provider stops the later ones from being called.
    return provideViewModelFactory(module, contextProvider.get(), ksApiProvider.get(), sharedPrefManagerProvider.get());
  }

  public static ApplicationModule_Companion_ProvideViewModelFactoryFactory create(
      ApplicationModule.Companion module, Provider<Context> contextProvider,
      Provider<KeepSolidApi> ksApiProvider, Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new ApplicationModule_Companion_ProvideViewModelFactoryFactory(module, contextProvider, ksApiProvider, sharedPrefManagerProvider);
  }

  public static ViewModelFactory provideViewModelFactory(ApplicationModule.Companion instance,
      Context context, KeepSolidApi ksApi, SharedPrefManager sharedPrefManager) {
    // A null result from the companion turns into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideViewModelFactory(context, ksApi, sharedPrefManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
