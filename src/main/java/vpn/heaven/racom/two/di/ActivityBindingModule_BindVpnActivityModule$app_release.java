package vpn.heaven.racom.two.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import vpn.heaven.racom.two.screens.vpn.VpnActivity;
import vpn.heaven.racom.two.screens.vpn.VpnActivityModule;

/**
 * Lists the subcomponent so Dagger generates it as a child of the installing component; the
 * factory bound below depends on this.
 */
@dagger.Module(subcomponents = {
        ActivityBindingModule_BindVpnActivityModule$app_release.VpnActivitySubcomponent.class
})
public abstract class ActivityBindingModule_BindVpnActivityModule$app_release {
    // Private constructor: this class only carries binding declarations and is never instantiated.
    private ActivityBindingModule_BindVpnActivityModule$app_release() {}


    /**
     * The subcomponent that injects VpnActivity through AndroidInjector.
     */
    @Subcomponent(modules = VpnActivityModule.class)
    @ActivityScoped
    public interface VpnActivitySubcomponent extends AndroidInjector<VpnActivity> {
        /**
         * The factory to create VpnActivitySubcomponent dagger component.
         */
        @Subcomponent.Factory
        abstract interface Factory extends AndroidInjector.Factory<VpnActivity> {}
    }

    /**
     * Binds the factory of VpnActivitySubcomponent under the VpnActivity.class key for AndroidInjector.
     */
    @Binds
    @IntoMap
    @ClassKey(VpnActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VpnActivitySubcomponent.Factory factory);
}
