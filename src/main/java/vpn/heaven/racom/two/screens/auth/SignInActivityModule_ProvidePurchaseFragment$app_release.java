/*
 * Declares how the purchase fragment is injected under the sign-in screens. A fragment-scoped
 * subcomponent is declared for it. Its factory is bound into the injector map, keyed by the
 * fragment's class. A dispatching injector can then find that factory when the fragment asks to be
 * injected.
 */
package vpn.heaven.racom.two.screens.auth;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import vpn.heaven.racom.two.di.FragmentScoped;
import vpn.heaven.racom.two.screens.purchase.PurchaseFragment;

@dagger.Module(subcomponents = SignInActivityModule_ProvidePurchaseFragment$app_release.PurchaseFragmentSubcomponent.class)
public abstract class SignInActivityModule_ProvidePurchaseFragment$app_release {
  private SignInActivityModule_ProvidePurchaseFragment$app_release() {}

  @Binds
  @IntoMap
  @ClassKey(PurchaseFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PurchaseFragmentSubcomponent.Factory builder);

  @Subcomponent
  @FragmentScoped
  public interface PurchaseFragmentSubcomponent extends AndroidInjector<PurchaseFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PurchaseFragment> {}
  }
}
