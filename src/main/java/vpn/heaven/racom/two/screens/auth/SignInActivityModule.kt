/*
 * Generates Dagger Android injectors so that SignInFragment and PurchaseFragment, each in fragment
 * scope, get their dependencies injected when attached.
 */
package vpn.heaven.racom.two.screens.auth

import dagger.Module
import dagger.android.ContributesAndroidInjector

import vpn.heaven.racom.two.di.FragmentScoped
import vpn.heaven.racom.two.screens.purchase.PurchaseFragment

@Module
abstract class SignInActivityModule {
    @ContributesAndroidInjector
    @FragmentScoped
    internal abstract fun provideSignInFragment(): SignInFragment

    @ContributesAndroidInjector
    @FragmentScoped
    internal abstract fun providePurchaseFragment(): PurchaseFragment

}
