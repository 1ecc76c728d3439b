/*
 * Produces SharedPrefManager by passing a Context to ApplicationModule's static
 * provideSharedPrefManager. get() resolves the context provider on each call, and the static
 * helper applies the null check.
 */
package vpn.heaven.racom.two.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vpn.heaven.racom.two.utils.SharedPrefManager;

public final class ApplicationModule_ProvideSharedPrefManagerFactory implements Factory<SharedPrefManager> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideSharedPrefManagerFactory(Provider<Context> contextProvider) {
    // Holding the provider defers obtaining the Context until get() is called.
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefManager get() {
    // Each get() runs the module method again; this class keeps no instance.
    return provideSharedPrefManager(contextProvider.get());
  }

  public static ApplicationModule_ProvideSharedPrefManagerFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideSharedPrefManagerFactory(contextProvider);
  }

  public static SharedPrefManager provideSharedPrefManager(Context context) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(ApplicationModule.provideSharedPrefManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
