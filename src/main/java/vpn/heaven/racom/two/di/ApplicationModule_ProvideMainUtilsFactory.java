/*
 * Builds MainUtils by calling ApplicationModule's static provideMainUtils, so no module object is
 * held. get() resolves the Context and KeepSolidApi providers on each call and forwards their
 * values to the static provideMainUtils, which rejects a null result.
 */
package vpn.heaven.racom.two.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vpn.heaven.racom.two.network.KeepSolidApi;
import vpn.heaven.racom.two.utils.MainUtils;

public final class ApplicationModule_ProvideMainUtilsFactory implements Factory<MainUtils> {
  private final Provider<Context> contextProvider;

  private final Provider<KeepSolidApi> ksApiProvider;

  /**
   * Only the two providers are kept, because the static module method needs no receiver.
   */
  public ApplicationModule_ProvideMainUtilsFactory(Provider<Context> contextProvider,
      Provider<KeepSolidApi> ksApiProvider) {
    this.contextProvider = contextProvider;
    this.ksApiProvider = ksApiProvider;
  }

  @Override
  public MainUtils get() {
    // The context provider is queried before the API provider; nothing is cached between calls.
    return provideMainUtils(contextProvider.get(), ksApiProvider.get());
  }

  public static ApplicationModule_ProvideMainUtilsFactory create(Provider<Context> contextProvider,
      Provider<KeepSolidApi> ksApiProvider) {
    return new ApplicationModule_ProvideMainUtilsFactory(contextProvider, ksApiProvider);
  }

  public static MainUtils provideMainUtils(Context context, KeepSolidApi ksApi) {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(ApplicationModule.provideMainUtils(context, ksApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
