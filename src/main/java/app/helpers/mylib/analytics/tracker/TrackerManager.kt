/*
 * Sends analytics events to every BaseAnalytics in the list, and resolves one install id that
 * deeplink tracking and purchase reporting share. Each public call launches a coroutine on the
 * main dispatcher and moves the work to the IO dispatcher, so callers return at once. getInstallID
 * returns the id stored in Preference when there is one. Otherwise it reads the advertising id,
 * lets each analytics check the deeplink, and asks one chosen analytics for the id. The organic
 * link passed to that check is whatever addOrganicLink last set, and it is empty until then.
 */
package app.helpers.mylib.analytics.tracker

import android.app.Application
import app.global.library.common.Logger
import app.helpers.mylib.GlobalLibrary
import app.helpers.mylib.analytics.api.TrackerApi
import app.helpers.mylib.analytics.api.TrackerService
import app.helpers.mylib.analytics.base.BaseAnalytics
import app.helpers.mylib.common.Preference
import app.helpers.mylib.utils.EventAnalytics
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TrackerManager(
    private val application: Application,
    private val myAnalytics: List<BaseAnalytics>
) : Tracker, CoroutineScope {

    /**
     * Every launch below is a child of this single Job and starts on the main thread.
     */
    override val coroutineContext: CoroutineContext = Job() + Dispatchers.Main

    private val trackerApi: TrackerService by lazy {
        TrackerApi.service
    }

    private var myOrganicLink = ""

    /**
     * Makes getInstallID run one call at a time, so concurrent deeplink and purchase calls do not
     * both look up and save an id.
     */
    private val mutex = Mutex()

    override fun trackEvent(eventName: String, vararg pair: Pair<String, String>) {
        launch {
            withContext(Dispatchers.IO) {
                myAnalytics.forEach {
                    it.trackEvent(eventName, *pair)
                }
            }
        }
    }

    override fun trackDeepLink() {
        launch {
            Logger.d(this@TrackerManager, "Tracking Deeplink")
            withContext(Dispatchers.IO) {
                Logger.d(this@TrackerManager, "Start Track Deeplink (already have id:${Preference.getInstallID()})")
                getInstallID()
            }
        }
    }

    /**
     * Picks the first analytics with enableDeeplink and falls back to the first marked as main
     * organic. For [A(main), B(deeplink)] it yields B, and with neither flag set it yields null.
     */
    private fun findSingleAnalyticsForDeeplink(): BaseAnalytics? {
        val mainOrganicAnalytics = myAnalytics.firstOrNull { it.isMainOrganicAnalytics }
        return (myAnalytics.firstOrNull {
            it.enableDeeplink
        } ?: mainOrganicAnalytics).also {
            GlobalLibrary.tracker.trackEvent(EventAnalytics.TYPE_DEEPLINK.name, "is partner" to "${it?.enableDeeplink}")

            Logger.d(this, "Deeplink is partner: ${it?.enableDeeplink}")
        }
    }

    private suspend fun getInstallID(): String? {
        return mutex.withLock {
            Preference.getInstallID() ?: let {
                // This read is outside the try, so an error while getting the advertising id is
                // not caught here.
                val gaid = AdvertisingIdClient.getAdvertisingIdInfo(application).id
                var id: String? = null
                try {
                    myAnalytics.forEach {
                        it.checkDeep(gaid, myOrganicLink)
                    }

                    val analytic = findSingleAnalyticsForDeeplink()
                    id = analytic?.getInstallId(trackerApi)
                    // Only a numeric id is saved, so without one the next call looks it up again.
                    Preference.saveInstallID(id)
                } catch (e: Throwable) {
                    Logger.d(this@TrackerManager, "Error: ${e.message}")
                }
                // On failure the result is null, and the purchase is then sent without an id.
                id
            }
        }
    }

    override fun trackPurchase(orderID: String, applicationId: String) {
        launch {
            withContext(Dispatchers.IO) {
                // Waits on the mutex, so a purchase made during an install-id lookup sends the id
                // that lookup finds.
                val response = trackerApi.sendPurchaseAsync(getInstallID(), orderID, application.packageName.toString())
                Logger.d(this@TrackerManager, "Request Purchase to Tracker is Success: ${response.isSuccessful}")
            }
        }
    }

    override fun addOrganicLink(organicLink: String) {
        // Used only when a later getInstallID call reaches checkDeep.
        myOrganicLink = organicLink
    }
}
