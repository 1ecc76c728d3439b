/*
 * Defines the app-wide singleton Dagger graph from the application, activity, broadcast-receiver
 * and Android support injection modules. The Builder takes the Application instance before
 * build(), and ApplicationModule then exposes it as Context.
 */
package vpn.heaven.racom.two.di

import android.app.Application
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import dagger.android.support.DaggerApplication
import javax.inject.Singleton
import vpn.heaven.racom.two.VpnApp

@Singleton
@Component(modules = [
    ApplicationModule::class,
    ActivityBindingModule::class,
    BroadcastReceiverBindingModule::class,
    AndroidSupportInjectionModule::class
])
interface AppComponent : AndroidInjector<DaggerApplication> {
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }

    fun inject(application: VpnApp)
    override fun inject(instance: DaggerApplication?)
}
