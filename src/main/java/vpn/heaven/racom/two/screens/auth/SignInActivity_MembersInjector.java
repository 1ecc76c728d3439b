/*
 * Fills the injectable fields of the sign-in activity from three providers: the dispatching
 * injector, the view-model factory and a source of sign-in fragments. injectMembers reads the
 * first two providers at once. It wraps the third in a Lazy, so no fragment is built until the
 * activity first asks for one. The static inject helpers each write one field and can be called on
 * their own.
 */
package vpn.heaven.racom.two.screens.auth;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import vpn.heaven.racom.two.base.ViewModelFactory;

public final class SignInActivity_MembersInjector implements MembersInjector<SignInActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Called only through the Lazy wrapper set on the activity, never directly during injectMembers.
   */
  private final Provider<SignInFragment> providerSignInFragmentProvider;

  public SignInActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<SignInFragment> providerSignInFragmentProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.providerSignInFragmentProvider = providerSignInFragmentProvider;
  }

  public static MembersInjector<SignInActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<SignInFragment> providerSignInFragmentProvider) {
    return new SignInActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, providerSignInFragmentProvider);
  }

  @Override
  public void injectMembers(SignInActivity instance) {
    // Uses the base activity class's helper because the dispatching injector field belongs to that
    // base class.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // DoubleCheck.lazy calls the provider at most once, on the first get, and returns that same
    // fragment on every later get.
    injectProviderSignInFragment(instance, DoubleCheck.lazy(providerSignInFragmentProvider));
  }

  public static void injectViewModelFactory(SignInActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectProviderSignInFragment(SignInActivity instance,
      Lazy<SignInFragment> providerSignInFragment) {
    instance.providerSignInFragment = providerSignInFragment;
  }
}
