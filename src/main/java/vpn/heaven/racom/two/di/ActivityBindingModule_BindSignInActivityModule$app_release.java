/*
 * Registers an injector for SignInActivity. The module declares a subcomponent that is built from
 * SignInActivityModule and scoped with ActivityScoped. It binds that subcomponent's Factory into a
 * multibound map keyed by SignInActivity.class, so an AndroidInjector lookup by the activity's
 * class reaches this factory and gets a new subcomponent each time it is used.
 */
package vpn.heaven.racom.two.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import vpn.heaven.racom.two.screens.auth.SignInActivity;
import vpn.heaven.racom.two.screens.auth.SignInActivityModule;

/**
 * Listing the subcomponent here makes its Factory available as a binding in the including
 * component, and bindAndroidInjectorFactory depends on that binding.
 */
@dagger.Module(subcomponents = {
        ActivityBindingModule_BindSignInActivityModule$app_release.SignInActivitySubcomponent.class
})
public abstract class ActivityBindingModule_BindSignInActivityModule$app_release {
    // The class holds only abstract bindings, so the private constructor keeps it from being
    // instantiated.
    private ActivityBindingModule_BindSignInActivityModule$app_release() {}


    /**
     * The subcomponent that injects SignInActivity through AndroidInjector.
     */
    @Subcomponent(modules = SignInActivityModule.class)
    @ActivityScoped
    public interface SignInActivitySubcomponent extends AndroidInjector<SignInActivity> {
        /**
         * The factory to create SignInActivitySubcomponent dagger component.
         */
        @Subcomponent.Factory
        abstract interface Factory extends AndroidInjector.Factory<SignInActivity> {}
    }

    /**
     * Binds the factory of SignInActivitySubcomponent under the SignInActivity.class key for AndroidInjector.
     */
    @Binds
    @IntoMap
    @ClassKey(SignInActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SignInActivitySubcomponent.Factory factory);
}
