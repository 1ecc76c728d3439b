/*
 * Gives ServiceNotificationClickBroadcastReceiver its own unscoped subcomponent and binds that
 * subcomponent's Factory into the class-keyed AndroidInjector map, so the receiver can be injected
 * by looking up its class.
 */
package vpn.heaven.racom.two.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import vpn.heaven.racom.two.utils.ServiceNotificationClickBroadcastReceiver;

@dagger.Module(subcomponents = {
        BroadcastReceiverBindingModule_ProvideServiceNotificationClickBroadcastReceiver.ServiceNotificationClickBroadcastReceiverSubcomponent.class
})
public abstract class BroadcastReceiverBindingModule_ProvideServiceNotificationClickBroadcastReceiver {
    // The class holds only abstract bindings, so it is never instantiated.
    private BroadcastReceiverBindingModule_ProvideServiceNotificationClickBroadcastReceiver() {}

    // Has no modules and no scope annotation, so it only injects bindings reachable from the
    // enclosing component.
    @Subcomponent
    public interface ServiceNotificationClickBroadcastReceiverSubcomponent extends AndroidInjector<ServiceNotificationClickBroadcastReceiver> {
        @Subcomponent.Factory
        abstract interface Factory extends AndroidInjector.Factory<ServiceNotificationClickBroadcastReceiver> {}
    }

    // The class key must match the receiver's runtime class for the injector lookup to find this
    // factory.
    @Binds
    @IntoMap
    @ClassKey(ServiceNotificationClickBroadcastReceiver.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ServiceNotificationClickBroadcastReceiverSubcomponent.Factory factory);
}
