/*
 * Builds MainUtils by passing a Context and a KeepSolidApi to the companion's provideMainUtils.
 * get() pulls both dependencies from their providers on each call and hands them to the static
 * provideMainUtils, which callers can also use directly with values they already hold.
 */
package vpn.heaven.racom.two.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vpn.heaven.racom.two.network.KeepSolidApi;
import vpn.heaven.racom.two.utils.MainUtils;

public final class ApplicationModule_Companion_ProvideMainUtilsFactory implements Factory<MainUtils> {
  private final ApplicationModule.Companion module;

  /**
   * Context source, queried again on every get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<KeepSolidApi> ksApiProvider;

  public ApplicationModule_Companion_ProvideMainUtilsFactory(ApplicationModule.Companion module,
      Provider<Context> contextProvider, Provider<KeepSolidApi> ksApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.ksApiProvider = ksApiProvider;
  }

  @Override
  public MainUtils get() {
    // Arguments are evaluated left to right, so the context is fetched before the API; whether
    // repeated calls share instances depends on the providers passed in.
    return provideMainUtils(module, contextProvider.get(), ksApiProvider.get());
  }

  public static ApplicationModule_Companion_ProvideMainUtilsFactory create(
      ApplicationModule.Companion module, Provider<Context> contextProvider,
      Provider<KeepSolidApi> ksApiProvider) {
    return new ApplicationModule_Companion_ProvideMainUtilsFactory(module, contextProvider, ksApiProvider);
  }

  public static MainUtils provideMainUtils(ApplicationModule.Companion instance, Context context,
      KeepSolidApi ksApi) {
    // A null from the companion becomes a NullPointerException that carries this message.
    return Preconditions.checkNotNull(instance.provideMainUtils(context, ksApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
