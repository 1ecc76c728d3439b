package vpn.heaven.racom.two.screens.vpn;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import vpn.heaven.racom.two.di.FragmentScoped;
import vpn.heaven.racom.two.screens.settings.SettingsFragment;

/** Binds the injector factory for {@link SettingsFragment} into the Android injector map. */
@dagger.Module(
    subcomponents =
        VpnActivityModule_ProvideSettingsFragment$app_release.SettingsFragmentSubcomponent.class)
public abstract class VpnActivityModule_ProvideSettingsFragment$app_release {
  /**
   * Only the abstract bindings are used, so this module is never instantiated.
   */
  private VpnActivityModule_ProvideSettingsFragment$app_release() {}

  /**
   * The ClassKey must match SettingsFragment exactly, since the injector map is looked up by the
   * fragment's runtime class.
   */
  @Binds
  @IntoMap
  @ClassKey(SettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingsFragmentSubcomponent.Factory builder);

  /**
   * One subcomponent per SettingsFragment, so FragmentScoped bindings are shared within a single
   * fragment only.
   */
  @Subcomponent
  @FragmentScoped
  public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {

    /**
     * The map value bound above. Each call creates a new subcomponent for one fragment instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingsFragment> {}
  }
}
