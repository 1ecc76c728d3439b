/*
 * Produces ShowMsgManager by passing a Context to ApplicationModule's static
 * provideShowMsgManager. get() resolves the context provider on every call, and the static helper
 * checks the result for null.
 */
package vpn.heaven.racom.two.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vpn.heaven.racom.two.utils.ShowMsgManager;

public final class ApplicationModule_ProvideShowMsgManagerFactory implements Factory<ShowMsgManager> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideShowMsgManagerFactory(Provider<Context> contextProvider) {
    // The Context is fetched lazily through this provider, only inside get().
    this.contextProvider = contextProvider;
  }

  @Override
  public ShowMsgManager get() {
    // No caching: every call reaches the module method again.
    return provideShowMsgManager(contextProvider.get());
  }

  public static ApplicationModule_ProvideShowMsgManagerFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideShowMsgManagerFactory(contextProvider);
  }

  public static ShowMsgManager provideShowMsgManager(Context context) {
    // Throws NullPointerException with this message if the module yields null.
    return Preconditions.checkNotNull(ApplicationModule.provideShowMsgManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
