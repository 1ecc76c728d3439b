/*
 * Gathers setup choices through chained calls that each return the same builder. build() then
 * installs the analytics tracker and starts a coroutine on the IO dispatcher. That coroutine may
 * synchronize the Firebase config, report the result as an install event, and start billing.
 * Billing SKU ids come from the Firebase config when it yields any, otherwise from the ids passed
 * to initBilling. Configuration calls belong before build().
 */
package app.helpers.mylib.utils

import android.app.Application
import app.global.library.common.Logger
import app.global.library.firebase.GlobalFirebaseConfig
import app.helpers.mylib.GlobalLibrary
import app.helpers.mylib.analytics.main.GlobalAnalytics
import app.helpers.mylib.common.BillingType
import app.helpers.mylib.common.SupportAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GlobalBuilder(application: Application) : GlobalLibrary.BaseBuilder {
    private val myAnalytics: GlobalAnalytics = GlobalAnalytics(application)
    internal val firebaseConfig: GlobalFirebaseConfig = GlobalFirebaseConfig(application)
    private var needAnalytics = false
    internal var needBilling = false
    internal var needFBConfig = false

    internal val skuIdsWithoutFBConfig = ArrayList<String>()

    override fun initAnalytics(
        organicLink: String,
        analytics: SupportAnalytics
    ): GlobalLibrary.BaseBuilder {
        myAnalytics.addLibrary(analytics).addOrganicLink(organicLink)
        return this
    }

    /**
     * Passing explicit ids clears needFBConfig, so whichever initBilling overload is called last
     * decides whether Firebase is synchronized. Ids accumulate across calls, and duplicates are
     * kept.
     */
    override fun initBilling(vararg skuIds: String): GlobalLibrary.BaseBuilder {
        needBilling = true
        needFBConfig = false
        skuIdsWithoutFBConfig.addAll(skuIds)
        return this
    }

    /**
     * The argument is never read, so calling this overload always enables both billing and
     * Firebase synchronization.
     */
    override fun initBilling(firebaseConfigEnable: Boolean): GlobalLibrary.BaseBuilder {
        needBilling = true
        needFBConfig = true
        return this
    }

    override fun setModePurchase(type: BillingType): GlobalLibrary.BaseBuilder {
        GlobalLibrary.billing.setBillingMode(type)
        return this
    }

    override fun isDebuggable(): GlobalLibrary.BaseBuilder {
        myAnalytics.isDebuggable(true)
        Logger.setDebug(true)
        return this
    }

    override fun build() {
        // The tracker is assigned before the coroutine starts because the experiment event below
        // is sent through it.
        GlobalLibrary.tracker = myAnalytics.build()

        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {

                if (needFBConfig) {
                    // Awaiting right after async means the event waits for the synchronization
                    // result.
                    val fbInitialize = async {
                        firebaseConfig.synchronizeFirebaseConfig()
                    }
                    GlobalLibrary.tracker.trackEvent(
                        EventAnalytics.INSTALL_WITH_EXPERIMENT.name,
                        fbInitialize.await()
                    )
                }

                // Billing starts only after the Firebase config has been synchronized
                if (needBilling) {
                    // When getSkuIds returns null, the ids given to initBilling are used, and that
                    // list may be empty.
                    GlobalLibrary.billing.build(
                        firebaseConfig.getSkuIds()
                            ?: skuIdsWithoutFBConfig
                    )
                }
            }
        }
    }
}
