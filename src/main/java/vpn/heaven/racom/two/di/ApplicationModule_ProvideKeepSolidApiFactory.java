/*
 * Supplies KeepSolidApi by calling ApplicationModule's static provideKeepSolidApi. No module
 * instance or dependency is needed.
 */
package vpn.heaven.racom.two.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vpn.heaven.racom.two.network.KeepSolidApi;

public final class ApplicationModule_ProvideKeepSolidApiFactory implements Factory<KeepSolidApi> {
  /**
   * The factory has no state, so one shared instance is enough and create() always returns it.
   */
  private static final ApplicationModule_ProvideKeepSolidApiFactory INSTANCE = new ApplicationModule_ProvideKeepSolidApiFactory();

  @Override
  public KeepSolidApi get() {
    return provideKeepSolidApi();
  }

  public static ApplicationModule_ProvideKeepSolidApiFactory create() {
    return INSTANCE;
  }

  public static KeepSolidApi provideKeepSolidApi() {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(ApplicationModule.provideKeepSolidApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
