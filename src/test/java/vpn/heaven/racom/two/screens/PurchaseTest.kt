/*
 * Tests the purchase screen and the billing behind it. In the screen tests, a test billing object
 * captures the listener that the purchase screen registers. The test then plays a purchase-details
 * event through that listener and reads the five plan rows by their view tags. A click on a row
 * must ask billing for that row's SKU. Other tests drive the library billing's mockEmit through
 * validation back to the VPN screen. They check that GlobalBilling replays queued messages to a
 * late listener, and that PurchaseViewModel posts plans ordered by duration.
 */
package vpn.heaven.racom.two.screens

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.helpers.mylib.GlobalLibrary
import app.helpers.mylib.billing.BaseBilling
import app.helpers.mylib.billing.GlobalBilling
import app.helpers.mylib.common.AlreadyHavePurchaseEventMessage
import app.helpers.mylib.common.BillingType
import app.helpers.mylib.common.DatePurchase
import app.helpers.mylib.common.EventMessage
import app.helpers.mylib.common.MySkuDetails
import app.helpers.mylib.common.PurchaseDetailsEventMessage
import app.helpers.mylib.utils.getTestPurchases
import com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import vpn.heaven.racom.two.R
import vpn.heaven.racom.two.network.KeepSolidApi
import vpn.heaven.racom.two.screens.purchase.PurchaseFragment
import vpn.heaven.racom.two.screens.purchase.PurchaseViewModel
import vpn.heaven.racom.two.screens.vpn.VpnActivity
import vpn.heaven.racom.two.screens.vpn.VpnFragment
import vpn.heaven.racom.two.signInWithDemo
import vpn.heaven.racom.two.utils.SharedPrefManager
import vpn.heaven.racom.two.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class PurchaseTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Billing of the test's own: it hands the test the listener and records purchase requests. */
    private class ListenedBilling : BaseBilling() {
        // Null until the purchase screen registers; the test then calls it directly to play
        // billing's events.
        var listener: ((EventMessage) -> Unit)? = null
        // SKU ids in the order the screen asked to buy them.
        val requested = mutableListOf<String>()
        override var hasPurchase = false
        override fun build(skuIds: List<String>) {}
        override fun addListener(action: (EventMessage) -> Unit): BaseBilling = also { listener = action }
        override fun showPurchaseBottomDialog(activity: Activity?, skuId: String): BaseBilling = also { requested += skuId }
        override fun setBillingMode(type: BillingType): BaseBilling = this
        override fun getDetailsPurchaseBySkuName(skuName: String?) = MySkuDetails(null)
        override fun mockEmit(): BaseBilling = this
    }

    /**
     * The fragment currently in the activity's container.
     */
    private fun VpnActivity.shown() = supportFragmentManager.findFragmentById(R.id.fragment_container)

    /**
     * Rows are tagged purchaseItem0 to purchaseItem4, and their fields are found inside each row
     * by their own tags.
     */
    private fun VpnActivity.row(index: Int, tag: String) =
        findViewById<ViewGroup>(android.R.id.content).findViewWithTag<View>("purchaseItem$index").findViewWithTag<TextView>(tag)

    @Test
    fun planRowsAreFilledInOrderAndARowStartsTheBillingFlow() {
        signInWithDemo()
        val billing = ListenedBilling()
        // Set before the activity is built, so the screen registers its listener on this object.
        GlobalLibrary.billing = billing
        val activity = Robolectric.buildActivity(VpnActivity::class.java).setup().get()
        activity.showSubscriptionsFragment()
        // The listener is set only once the screen registers, so the test waits for both the
        // fragment and the listener.
        waitUntil { activity.shown() is PurchaseFragment && billing.listener != null }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnBackPurchase).visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.btnRestorePurchase).visibility)
        // Opened through showSubscriptionsFragment, the screen shows the back button and this
        // header, and hides restore.
        assertEquals("Change\nsubscription plan !", activity.findViewById<TextView>(R.id.tvHeader).text)

        // Feeds the library's test purchases, as billing's callback would.
        billing.listener!!(PurchaseDetailsEventMessage(getTestPurchases()))
        // Row 4 is the last one filled when rows are filled in order, so its text marks all five
        // as done.
        waitUntil { activity.row(4, "tvDurationPurchase").text.isNotEmpty() }
        assertEquals(listOf("1-WEEK", "1-MONTH", "3-MONTH", "6-MONTH", "1-YEAR"),
            (0..4).map { activity.row(it, "tvDurationPurchase").text.toString() })
        assertEquals("129,00\u00a0₽", activity.row(0, "tvPrice").text)
        // The header repeats the first plan's price and adds the trial wording.
        assertEquals("129,00\u00a0₽ after free trial", activity.findViewById<TextView>(R.id.tvHeaderPurchase).text)

        (activity.row(2, "tvPrice").parent as View).performClick()
        assertEquals(listOf("premium_5"), billing.requested)
    }

    @Test
    fun aSuccessfulPurchaseIsValidatedAndTheVpnScreenReturns() {
        signInWithDemo()
        val activity = Robolectric.buildActivity(VpnActivity::class.java).setup().get()
        waitUntil { activity.shown() is PurchaseFragment }
        // An SKU the billing does not know gives this toast and no purchase.
        GlobalLibrary.billing.showPurchaseBottomDialog(activity, "unknown_sku")
        assertEquals("No purchased", ShadowToast.getTextOfLatestToast())

        // mockEmit ends with an empty purchase list, which sends the VPN screen on to the purchase
        // screen again, so the return is seen as the VPN screen resuming.
        var vpnScreenReturned = false
        // Registered before mockEmit so no resume is missed; false keeps it off nested fragment
        // managers.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                // The OR keeps the flag true once the VPN screen has resumed, whatever resumes
                // after it.
                vpnScreenReturned = vpnScreenReturned || f is VpnFragment
            }
        }, false)
        GlobalLibrary.billing.mockEmit()
        waitUntil { vpnScreenReturned }
        // Validation of the purchase shows up as the account's time left, which starts with "32
        // days".
        waitUntil { VPNUFacade.getInstance().accountManager.status.timeLeftString.startsWith("32 days") }
        assertTrue(GlobalLibrary.billing.hasPurchase)
    }

    @Test
    fun billingReplaysWaitingMessagesAndAnEmptyListIsNoPurchase() {
        val billing = GlobalBilling(app)
        // Emits with no listener yet; the fixed 1.5 s wait lets all the messages queue.
        billing.mockEmit()
        val end = System.currentTimeMillis() + 1500
        waitUntil { System.currentTimeMillis() > end }
        val names = mutableListOf<String>()
        // The assertion runs right after addListener with no wait, so the queued messages are
        // replayed within this call and in the order they were emitted.
        billing.addListener { names += it.eventName }
        assertEquals(listOf("BILLING_CONNECT_STATUS", "BILLING_ALL_PURCHASE_DETAILS_LIST", "BILLING_SUCCESS_PURCHASE",
            "BILLING_CANCEL_PURCHASE", "BILLING_ALREADY_HAVE_PURCHASE"), names)
        assertTrue(billing.hasPurchase)

        // A fresh billing without mockEmit still sends AlreadyHavePurchase, but hasPurchase stays
        // false.
        val unpaid = GlobalBilling(app)
        val received = mutableListOf<EventMessage>()
        unpaid.addListener { received += it }
        waitUntil { received.any { it is AlreadyHavePurchaseEventMessage } }
        assertFalse(unpaid.hasPurchase)
    }

    @Test
    fun plansAreSortedByDuration() {
        val plans = arrayListOf(MySkuDetails("year", DatePurchase.YEAR), MySkuDetails("other", DatePurchase.NOTHING),
            MySkuDetails("week", DatePurchase.WEEK), MySkuDetails("half", DatePurchase.MONTH_6),
            MySkuDetails("month", DatePurchase.MONTH), MySkuDetails("quarter", DatePurchase.MONTH_3),
            MySkuDetails("week2", DatePurchase.WEEK))
        // Plans of duration NOTHING are dropped. The sort is stable, so "week" stays ahead of
        // "week2", which comes later in the input.
        assertEquals(listOf("week", "week2", "month", "quarter", "half", "year"),
            plans.filter { it.duration != DatePurchase.NOTHING }.sorted().map { it.name })

        val model = PurchaseViewModel(app, KeepSolidApi(), SharedPrefManager(app))
        // Keyed by the position in each posted pair, so values read back in row order whatever
        // order the posts come in.
        val posted = sortedMapOf<Int, String>()
        // observeForever needs no lifecycle owner, which a bare view model test lacks.
        model.purchases.observeForever { posted[it.first] = it.second.name }
        model.updatePurchase(plans)
        waitUntil { posted.size == plans.size }
        // Each duration takes its row in order, week to year. The plans left over, "other"
        // (NOTHING) and the second weekly plan, follow in input order.
        assertEquals(listOf("week", "month", "quarter", "half", "year", "other", "week2"), posted.values.toList())
    }
}
