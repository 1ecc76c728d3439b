/*
 * Gives PurchaseFragment its own fragment-scoped subcomponent and puts that subcomponent's factory
 * into the map the dispatching android injector reads. The private constructor stops anyone from
 * creating this abstract module.
 */
package vpn.heaven.racom.two.screens.vpn;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import vpn.heaven.racom.two.di.FragmentScoped;
import vpn.heaven.racom.two.screens.purchase.PurchaseFragment;

/** Binds the injector factory for {@link PurchaseFragment} into the Android injector map. */
@dagger.Module(
    subcomponents =
        VpnActivityModule_ProvidePurchaseFragment$app_release.PurchaseFragmentSubcomponent.class)
public abstract class VpnActivityModule_ProvidePurchaseFragment$app_release {
  private VpnActivityModule_ProvidePurchaseFragment$app_release() {}

  /**
   * Under the key PurchaseFragment.class, the map entry is this subcomponent factory, so injecting
   * a PurchaseFragment goes through it.
   */
  @Binds
  @IntoMap
  @ClassKey(PurchaseFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PurchaseFragmentSubcomponent.Factory builder);

  @Subcomponent
  @FragmentScoped
  public interface PurchaseFragmentSubcomponent extends AndroidInjector<PurchaseFragment> {

    /**
     * Dagger implements this factory, and its create step builds the subcomponent that injects one
     * PurchaseFragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PurchaseFragment> {}
  }
}
