/*
 * Dagger factory that builds a MainUtils from a Context and a KeepSolidApi. get() asks both
 * providers for a value on every call, while newInstance builds straight from values already in
 * hand.
 */
package vpn.heaven.racom.two.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import vpn.heaven.racom.two.network.KeepSolidApi;

public final class MainUtils_Factory implements Factory<MainUtils> {
  private final Provider<Context> contextProvider;

  private final Provider<KeepSolidApi> ksApiProvider;

  public MainUtils_Factory(Provider<Context> contextProvider,
      Provider<KeepSolidApi> ksApiProvider) {
    this.contextProvider = contextProvider;
    this.ksApiProvider = ksApiProvider;
  }

  @Override
  public MainUtils get() {
    // The Context provider is read before the API provider, and each call passes their current
    // values to a new MainUtils.
    return new MainUtils(contextProvider.get(), ksApiProvider.get());
  }

  public static MainUtils_Factory create(Provider<Context> contextProvider,
      Provider<KeepSolidApi> ksApiProvider) {
    return new MainUtils_Factory(contextProvider, ksApiProvider);
  }

  public static MainUtils newInstance(Context context, KeepSolidApi ksApi) {
    return new MainUtils(context, ksApi);
  }
}
