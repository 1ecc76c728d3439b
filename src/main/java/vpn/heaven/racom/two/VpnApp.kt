/*
 * Application entry point that sets up shared services in order: a string provider, the helper
 * library with analytics and billing, screen metrics for graph utilities, and the VPN SDK with an
 * id and secret from string resources.
 */
package vpn.heaven.racom.two

import app.helpers.mylib.GlobalLibrary
import app.helpers.mylib.common.GraphUtils
import app.helpers.mylib.common.SupportAnalytics
import com.keepsolid.androidkeepsolidcommon.commonsdk.utils.stringutils.KSStringProviderManager
import com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade
import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication
import vpn.heaven.racom.two.di.DaggerAppComponent
import vpn.heaven.racom.two.utils.VpnStringProvider

open class VpnApp : DaggerApplication() {

    override fun onCreate() {
        super.onCreate()
        KSStringProviderManager.getInstance().init(VpnStringProvider())
        GlobalLibrary.newBuilder(this)
                .initAnalytics("myapp://tracking.example/deeplink/4640", SupportAnalytics.FACEBOOK)
                .initBilling()
                .isDebuggable()
                .build()
        GraphUtils.init(applicationContext.resources.displayMetrics)
        VPNUFacade.getInstance()
                .prepare(this,
                        getString(R.string.vpnu_sdk_application_id),
                        this.resources.getString(R.string.vpnu_sdk_application_secret),
                        "1.9")
    }

    /**
     * The generated component is built around this application, used to inject it, then returned
     * for DaggerApplication to use as the app's injector.
     */
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        val component = DaggerAppComponent.builder().application(this).build()
        component.inject(this@VpnApp)
        return component
    }

    companion object {
        /**
         * Readable anywhere through the companion, but the private setter means only VpnApp code
         * can change it.
         */
        var domain = "service.example"
            private set
    }
}
