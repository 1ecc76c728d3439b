/*
 * Builds ready-to-use sign-in fragments. get creates a fragment with its no-argument constructor,
 * then sets the dispatching injector and the view-model factory. Each is fetched fresh from its
 * provider and written through the helper of the base class that declares the field. The static
 * create returns a factory, and newInstance returns a bare fragment whose fields have not been
 * set.
 */
package vpn.heaven.racom.two.screens.auth;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import vpn.heaven.racom.two.base.BaseFragment_MembersInjector;
import vpn.heaven.racom.two.base.ViewModelFactory;

public final class SignInFragment_Factory implements Factory<SignInFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SignInFragment_Factory(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public SignInFragment get() {
    SignInFragment instance = newInstance();
    // Fields are set after construction because the fragment takes no constructor arguments, so
    // the returned fragment is already fully injected.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  public static SignInFragment_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SignInFragment_Factory(androidInjectorProvider, viewModelFactoryProvider);
  }

  public static SignInFragment newInstance() {
    return new SignInFragment();
  }
}
