/*
 * Registers a fragment-scoped subcomponent factory for VpnFragment in the android injector map, so
 * VpnFragment injection is routed through it. VpnFragment shares this package, so it needs no
 * import.
 */
package vpn.heaven.racom.two.screens.vpn;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import vpn.heaven.racom.two.di.FragmentScoped;

/** Binds the injector factory for {@link VpnFragment} into the Android injector map. */
@dagger.Module(
    subcomponents = VpnActivityModule_ProvideVpnFragment$app_release.VpnFragmentSubcomponent.class)
public abstract class VpnActivityModule_ProvideVpnFragment$app_release {
  private VpnActivityModule_ProvideVpnFragment$app_release() {}

  /**
   * The key is VpnFragment.class, and the value is the subcomponent factory declared below.
   */
  @Binds
  @IntoMap
  @ClassKey(VpnFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VpnFragmentSubcomponent.Factory builder);

  @Subcomponent
  @FragmentScoped
  public interface VpnFragmentSubcomponent extends AndroidInjector<VpnFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VpnFragment> {}
  }
}
