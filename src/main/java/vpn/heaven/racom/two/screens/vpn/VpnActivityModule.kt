/*
 * Registers each of the four screen fragments with Dagger's Android injection, which generates one
 * subcomponent per fragment so that fragment can have its members injected. Each subcomponent is
 * FragmentScoped, so scoped bindings last as long as that one fragment's injector.
 */
package vpn.heaven.racom.two.screens.vpn

import dagger.Module
import dagger.android.ContributesAndroidInjector

import vpn.heaven.racom.two.di.FragmentScoped
import vpn.heaven.racom.two.screens.purchase.PurchaseFragment
import vpn.heaven.racom.two.screens.servers.ServersFragment
import vpn.heaven.racom.two.screens.settings.SettingsFragment

@Module
abstract class VpnActivityModule{
    @FragmentScoped
    @ContributesAndroidInjector
    internal abstract fun provideVpnFragment(): VpnFragment

    @FragmentScoped
    @ContributesAndroidInjector
    internal abstract fun provideServersFragment(): ServersFragment

    @FragmentScoped
    @ContributesAndroidInjector
    internal abstract fun provideSettingsFragment(): SettingsFragment

    @FragmentScoped
    @ContributesAndroidInjector
    internal abstract fun providePurchaseFragment(): PurchaseFragment
}
