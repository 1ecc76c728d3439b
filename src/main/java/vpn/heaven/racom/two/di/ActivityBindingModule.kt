/*
 * Declares Dagger-generated subcomponents that inject SignInActivity and VpnActivity, each with
 * its own screen module and activity scope, so the framework can inject these activities when they
 * are created.
 */
package vpn.heaven.racom.two.di

import dagger.Module
import dagger.android.ContributesAndroidInjector
import vpn.heaven.racom.two.screens.auth.SignInActivity
import vpn.heaven.racom.two.screens.auth.SignInActivityModule
import vpn.heaven.racom.two.screens.vpn.VpnActivity
import vpn.heaven.racom.two.screens.vpn.VpnActivityModule

@Module
abstract class ActivityBindingModule {

    @ActivityScoped
    @ContributesAndroidInjector(modules = [SignInActivityModule::class])
    internal abstract fun bindSignInActivityModule(): SignInActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [VpnActivityModule::class])
    internal abstract fun bindVpnActivityModule(): VpnActivity
}
