/*
 * Produces ShowMsgManager from a Context through the companion's provideShowMsgManager. get()
 * resolves the context provider on each call and delegates to the static provideShowMsgManager,
 * which rejects null.
 */
package vpn.heaven.racom.two.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vpn.heaven.racom.two.utils.ShowMsgManager;

public final class ApplicationModule_Companion_ProvideShowMsgManagerFactory implements Factory<ShowMsgManager> {
  private final ApplicationModule.Companion module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_Companion_ProvideShowMsgManagerFactory(
      ApplicationModule.Companion module, Provider<Context> contextProvider) {
    this.module = module;
    // Stored as a Provider, so the Context is obtained only when get() runs.
    this.contextProvider = contextProvider;
  }

  @Override
  public ShowMsgManager get() {
    // Each call invokes the companion again; this class caches nothing.
    return provideShowMsgManager(module, contextProvider.get());
  }

  public static ApplicationModule_Companion_ProvideShowMsgManagerFactory create(
      ApplicationModule.Companion module, Provider<Context> contextProvider) {
    return new ApplicationModule_Companion_ProvideShowMsgManagerFactory(module, contextProvider);
  }

  public static ShowMsgManager provideShowMsgManager(ApplicationModule.Companion instance,
      Context context) {
    // Throws NullPointerException with this message if the companion returns null.
    return Preconditions.checkNotNull(instance.provideShowMsgManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
