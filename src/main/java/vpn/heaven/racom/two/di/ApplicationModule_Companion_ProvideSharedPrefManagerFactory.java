/*
 * Produces SharedPrefManager from a Context through the companion's provideSharedPrefManager.
 * get() reads the context provider on each call and forwards to the static
 * provideSharedPrefManager, which checks for null.
 */
package vpn.heaven.racom.two.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vpn.heaven.racom.two.utils.SharedPrefManager;

public final class ApplicationModule_Companion_ProvideSharedPrefManagerFactory implements Factory<SharedPrefManager> {
  private final ApplicationModule.Companion module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_Companion_ProvideSharedPrefManagerFactory(
      ApplicationModule.Companion module, Provider<Context> contextProvider) {
    this.module = module;
    // The provider is stored rather than the Context itself, so the lookup is deferred until get()
    // runs.
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefManager get() {
    // A new call to the companion happens on each get(); nothing is memoized in this class.
    return provideSharedPrefManager(module, contextProvider.get());
  }

  public static ApplicationModule_Companion_ProvideSharedPrefManagerFactory create(
      ApplicationModule.Companion module, Provider<Context> contextProvider) {
    return new ApplicationModule_Companion_ProvideSharedPrefManagerFactory(module, contextProvider);
  }

  public static SharedPrefManager provideSharedPrefManager(ApplicationModule.Companion instance,
      Context context) {
    // Throws NullPointerException with this message when the companion yields null.
    return Preconditions.checkNotNull(instance.provideSharedPrefManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
