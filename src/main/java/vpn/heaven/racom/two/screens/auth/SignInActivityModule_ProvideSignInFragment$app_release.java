/*
 * Declares a fragment-scoped subcomponent for the sign-in fragment and binds its factory into the
 * injector map under the fragment's class key. This lets a dispatching injector pick the matching
 * injector when that fragment asks to be injected.
 */
package vpn.heaven.racom.two.screens.auth;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import vpn.heaven.racom.two.di.FragmentScoped;

@dagger.Module(subcomponents = SignInActivityModule_ProvideSignInFragment$app_release.SignInFragmentSubcomponent.class)
public abstract class SignInActivityModule_ProvideSignInFragment$app_release {
  private SignInActivityModule_ProvideSignInFragment$app_release() {}

  @Binds
  @IntoMap
  @ClassKey(SignInFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SignInFragmentSubcomponent.Factory builder);

  @Subcomponent
  @FragmentScoped
  public interface SignInFragmentSubcomponent extends AndroidInjector<SignInFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SignInFragment> {}
  }
}
