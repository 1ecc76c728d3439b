/*
 * Tests the helper library as the app's start sets it up. Remote-config defaults give billing its
 * SKU ids and the tracker an experiment event. Tracked events reach the Facebook SDK's log. An
 * install id fetched from a local HTTP server is saved and then sent with later purchases. A SKU
 * list holding a non-string value is refused. The tests put their own objects into
 * GlobalLibrary.billing and GlobalLibrary.tracker, then wait for results that may come from other
 * threads.
 */
package vpn.heaven.racom.two.library

import android.app.Activity
import app.global.library.firebase.GlobalFirebaseConfig
import app.helpers.mylib.GlobalLibrary
import app.helpers.mylib.analytics.tracker.Tracker
import app.helpers.mylib.billing.BaseBilling
import app.helpers.mylib.common.BillingType
import app.helpers.mylib.common.EventMessage
import app.helpers.mylib.common.MySkuDetails
import app.helpers.mylib.common.Preference
import app.helpers.mylib.common.SupportAnalytics
import app.helpers.mylib.firebase.GlobalFirebase
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import vpn.heaven.racom.two.waitUntil

/**
 * Deferred.getCompleted, used in the last test, is experimental API and needs this opt-in.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class LibraryTest {

    /**
     * A getter, so each read returns the application Robolectric created for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun remoteConfigDefaultsGiveBillingItsSkuIdsAndTheExperimentState() {
        var skuIds: List<String>? = null
        val events = mutableListOf<Pair<String, List<Pair<String, String>>>>()
        // The builder is made here, but build() runs only after billing is replaced, so the SKU
        // ids go to the test's object below.
        val builder = GlobalLibrary.newBuilder(app).initAnalytics("myapp://organic", SupportAnalytics.FACEBOOK)
            .initBilling().isDebuggable()
        // This billing object only records the ids handed to build(); every other member returns
        // itself or an empty detail.
        GlobalLibrary.billing = object : BaseBilling() {
            override var hasPurchase = false
            override fun build(ids: List<String>) { skuIds = ids }
            override fun addListener(action: (EventMessage) -> Unit): BaseBilling = this
            override fun showPurchaseBottomDialog(activity: Activity?, skuId: String): BaseBilling = this
            override fun setBillingMode(type: BillingType): BaseBilling = this
            override fun getDetailsPurchaseBySkuName(skuName: String?) = MySkuDetails(null)
            override fun mockEmit(): BaseBilling = this
        }
        builder.build()
        // The tracker is swapped in only after build(), so the assertion below expects the
        // experiment event to arrive after this swap.
        GlobalLibrary.tracker = object : Tracker {
            override fun trackEvent(eventName: String, vararg pair: Pair<String, String>) { events += eventName to pair.toList() }
            override fun trackPurchase(orderID: String, applicationId: String) {}
            override fun trackDeepLink() {}
            override fun addOrganicLink(organicLink: String) {}
        }
        // build() hands over the ids, so this wait ends once remote-config defaults have been
        // read.
        waitUntil { skuIds != null }
        // The five ids in plan order, from the weekly plan to the yearly one.
        assertEquals(listOf("vpn_week", "vpn_month", "vpn_3_months", "vpn_6_months", "vpn_year"), skuIds)
        // VpnApp's own start may report the same once more.
        assertEquals(setOf("INSTALL_WITH_EXPERIMENT" to listOf("ID" to "1")), events.toSet())
    }

    @Test
    fun eventsReachTheFacebookLogger() {
        // Debug mode and APP_EVENTS logging make the SDK log each created event, and Robolectric
        // keeps those lines in ShadowLog.
        FacebookSdk.setIsDebugEnabled(true)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        // No test object replaces the tracker here, so the event goes through the library's own
        // tracker.
        GlobalLibrary.tracker.trackEvent("CLICK_PREMIUM_BUTTON", "screen" to "servers")
        waitUntil { ShadowLog.getLogs().any { "Created app event" in it.msg && "CLICK_PREMIUM_BUTTON" in it.msg && "servers" in it.msg } }
    }

    @Test
    fun theInstallIdFromTheTrackerIsSavedAndSentWithPurchases() {
        // The fixed port lets the tracker's requests land here; the waits below pass only if both
        // paths are hit.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 18080), 0)
        val queries = CopyOnWriteArrayList<String>()
        val purchases = CopyOnWriteArrayList<String>()
        // The handler reads this on each request: 500 makes the install lookup fail, and 200 later
        // returns the id in the body.
        var installAnswer = 500
        server.createContext("/application/install") { exchange ->
            queries += exchange.requestURI.rawQuery
            val body = if (installAnswer == 200) "48151623".toByteArray() else ByteArray(0)
            // With HttpServer, a length of -1 means the answer has no body.
            exchange.sendResponseHeaders(installAnswer, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/application/purchase") { exchange ->
            purchases += exchange.requestURI.rawQuery
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        try {
            // The tracker fails the install lookup: the purchase goes without an install id.
            GlobalLibrary.tracker.trackPurchase("order-1", app.packageName)
            waitUntil(20_000) { purchases.size == 1 }
            // The first purchase carries exactly two parameters and no id, because the lookup
            // failed.
            assertEquals(listOf("original_transaction_id=order-1", "bundle_id=vpn.heaven.racom.two"), purchases[0].split("&"))
            assertNull(Preference.getInstallID())

            // From here on the install path answers 200 with a body, which the tracker saves as
            // the install id.
            installAnswer = 200
            GlobalLibrary.tracker.trackDeepLink()
            waitUntil(20_000) { Preference.getInstallID() == "48151623" }
            assert(queries.last().contains("deeplink=myapp"))
            GlobalLibrary.tracker.trackPurchase("order-2", app.packageName)
            waitUntil(20_000) { purchases.size == 2 }
            // The second purchase now leads with the saved id as its first parameter.
            assert(purchases[1].startsWith("id=48151623&"))
        } finally {
            // Stopping in finally frees the fixed port even when an assert fails, so a later run
            // can bind it again.
            server.stop(0)
        }
    }

    @Test
    fun aSkuListWithABadValueIsRefused() {
        val firebase = GlobalFirebase(app)
        // A string-only array parses to its items; a number in the array makes the parse throw.
        assertEquals(listOf("vpn_week"), firebase.parseJsonSkuDetails("[\"vpn_week\"]"))
        val refused = runCatching { firebase.parseJsonSkuDetails("[\"vpn_week\", 7]") }
        assert(refused.isFailure)

        val config = GlobalFirebaseConfig(app)
        // Before any synchronization the config holds no SKU ids.
        assertNull(config.getSkuIds())
        // The config serves as its own coroutine scope. Synchronizing returns the experiment pair
        // that the first test sees as an event, and it fills the SKU ids.
        val state = config.async { config.synchronizeFirebaseConfig() }
        waitUntil { state.isCompleted }
        assertEquals("ID" to "1", state.getCompleted())
        assertEquals(5, config.getSkuIds()!!.size)
    }
}
