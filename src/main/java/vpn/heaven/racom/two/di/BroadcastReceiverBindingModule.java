/*
 * Marks ServiceNotificationClickBroadcastReceiver, through ContributesAndroidInjector, as
 * receiving its own injector subcomponent with no extra modules or scope.
 */
package vpn.heaven.racom.two.di;

import dagger.android.ContributesAndroidInjector;

import vpn.heaven.racom.two.utils.ServiceNotificationClickBroadcastReceiver;

@dagger.Module
public abstract class BroadcastReceiverBindingModule {
    @ContributesAndroidInjector
    abstract ServiceNotificationClickBroadcastReceiver provideServiceNotificationClickBroadcastReceiver();
}
