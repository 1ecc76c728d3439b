/*
 * Supplies the app-wide singletons (preference, message and utility helpers, the API client and
 * the view-model factory), built from the Application context. Companion methods act as static
 * providers, while the abstract binding maps Application to Context.
 */
package vpn.heaven.racom.two.di

import android.app.Application
import android.content.Context
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlin.jvm.JvmStatic
import vpn.heaven.racom.two.base.ViewModelFactory
import vpn.heaven.racom.two.network.KeepSolidApi
import vpn.heaven.racom.two.utils.MainUtils
import vpn.heaven.racom.two.utils.SharedPrefManager
import vpn.heaven.racom.two.utils.ShowMsgManager

@Module
abstract class ApplicationModule {

    @Module
    companion object {
        @JvmStatic
        @Provides
        @Singleton
        fun provideSharedPrefManager(context: Context): SharedPrefManager = SharedPrefManager(context)

        /**
         * The factory receives the same singleton API client and preference manager that the other
         * providers share.
         */
        @JvmStatic
        @Provides
        @Singleton
        fun provideViewModelFactory(
            context: Context,
            ksApi: KeepSolidApi,
            sharedPrefManager: SharedPrefManager
        ): ViewModelFactory = ViewModelFactory(context, ksApi, sharedPrefManager)

        @JvmStatic
        @Provides
        @Singleton
        fun provideShowMsgManager(context: Context): ShowMsgManager = ShowMsgManager(context)


        @Provides
        @Singleton
        @JvmStatic
        fun provideKeepSolidApi() : KeepSolidApi {
            return KeepSolidApi()
        }

        @Provides
        @Singleton
        @JvmStatic
        fun provideMainUtils(context: Context, ksApi: KeepSolidApi): MainUtils {
            return MainUtils(context, ksApi)
        }
    }

    /**
     * Any request for Context gets the Application passed to the component builder.
     */
    @Binds
    internal abstract fun bindContext(application: Application) : Context
}
