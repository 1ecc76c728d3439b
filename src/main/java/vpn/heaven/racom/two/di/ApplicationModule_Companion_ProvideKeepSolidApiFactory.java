/*
 * Supplies KeepSolidApi by delegating to the module's companion object. Both get() and the static
 * provideKeepSolidApi call the companion's method and reject a null result.
 */
package vpn.heaven.racom.two.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vpn.heaven.racom.two.network.KeepSolidApi;

public final class ApplicationModule_Companion_ProvideKeepSolidApiFactory implements Factory<KeepSolidApi> {
  /**
   * Companion instance whose provideKeepSolidApi runs on every get(); no result is cached here.
   */
  private final ApplicationModule.Companion module;

  public ApplicationModule_Companion_ProvideKeepSolidApiFactory(ApplicationModule.Companion module) {
    this.module = module;
  }

  @Override
  public KeepSolidApi get() {
    return provideKeepSolidApi(module);
  }

  public static ApplicationModule_Companion_ProvideKeepSolidApiFactory create(
      ApplicationModule.Companion module) {
    return new ApplicationModule_Companion_ProvideKeepSolidApiFactory(module);
  }

  public static KeepSolidApi provideKeepSolidApi(ApplicationModule.Companion instance) {
    // checkNotNull throws NullPointerException with this message if the companion returns null.
    return Preconditions.checkNotNull(instance.provideKeepSolidApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
