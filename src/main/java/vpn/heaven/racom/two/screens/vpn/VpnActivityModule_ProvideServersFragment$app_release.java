/*
 * Declares a fragment-scoped subcomponent for ServersFragment and contributes its factory to the
 * android injector map. A ServersFragment is then injected through that subcomponent. The module
 * is abstract and has a private constructor, so it is never instantiated.
 */
package vpn.heaven.racom.two.screens.vpn;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import vpn.heaven.racom.two.di.FragmentScoped;
import vpn.heaven.racom.two.screens.servers.ServersFragment;

/** Binds the injector factory for {@link ServersFragment} into the Android injector map. */
@dagger.Module(
    subcomponents =
        VpnActivityModule_ProvideServersFragment$app_release.ServersFragmentSubcomponent.class)
public abstract class VpnActivityModule_ProvideServersFragment$app_release {
  private VpnActivityModule_ProvideServersFragment$app_release() {}

  @Binds
  @IntoMap
  @ClassKey(ServersFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ServersFragmentSubcomponent.Factory builder);

  @Subcomponent
  @FragmentScoped
  public interface ServersFragmentSubcomponent extends AndroidInjector<ServersFragment> {

    /**
     * The subcomponent factory that the map value above points to, implemented by Dagger.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ServersFragment> {}
  }
}
