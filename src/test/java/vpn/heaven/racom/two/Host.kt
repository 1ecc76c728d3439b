package vpn.heaven.racom.two

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.helpers.mylib.GlobalLibrary
import app.helpers.mylib.analytics.tracker.Tracker
import app.helpers.mylib.billing.BaseBilling
import app.helpers.mylib.common.AlreadyHavePurchaseEventMessage
import app.helpers.mylib.common.BillingType
import app.helpers.mylib.common.EventMessage
import app.helpers.mylib.common.MySkuDetails
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import vpn.heaven.racom.two.base.ViewModelFactory
import vpn.heaven.racom.two.screens.auth.SignInActivity
import vpn.heaven.racom.two.screens.purchase.PurchaseFragment
import vpn.heaven.racom.two.screens.vpn.VpnActivity

/**
 * Runs the main looper, giving the app's background threads time, until the condition holds.
 */
fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        // This advances the main looper by 100 ms of simulated time so posted and delayed tasks
        // run. The sleep gives real background threads time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (condition()) return
        // Checked after the condition, so a condition that holds at the deadline still passes. A
        // timeout throws IllegalStateException.
        check(System.currentTimeMillis() < end) { "The condition did not hold in time" }
        Thread.sleep(20)
    }
}

/** Starts an activity as the phone would in a fresh process, whose view-model cache is empty. */
fun <T : Activity> launch(activity: Class<T>, intent: Intent? = null): T {
    // Drops cached view models so that state from an earlier test cannot reach this launch.
    ViewModelFactory.clear()
    // setup() drives the activity through create, start, resume and visible before returning.
    return Robolectric.buildActivity(activity, intent).setup().get()
}

/** Marks the onboarding as seen, as after a first start. */
fun skipOnboarding() {
    // The write uses commit, not apply, so the flag is stored before the next activity reads it.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putBoolean("isFirstStart", true).commit()
}

/** Puts a tracker of the test's own before the app's: it keeps the events and deep-link calls that reach it. */
fun recordTracking(): List<String> {
    val calls = CopyOnWriteArrayList<String>()
    val tracker = GlobalLibrary.tracker
    // Every other Tracker method goes straight to the previous tracker.
    GlobalLibrary.tracker = object : Tracker by tracker {
        override fun trackEvent(eventName: String, vararg pair: Pair<String, String>) {
            calls += eventName
            // Still passed on, so the app's tracker behaves as before.
            tracker.trackEvent(eventName, *pair)
        }
        override fun trackDeepLink() {
            calls += "trackDeepLink"
            tracker.trackDeepLink()
        }
    }
    // The list is live and fills as events arrive after this returns. Copy-on-write lets it be
    // read while other threads add to it.
    return calls
}

/**
 * Each call removes the intent it returns, so polling consumes intents that do not match.
 */
fun nextStartedActivity(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/** The message of the alert dialog shown last, once one shows. */
fun alertMessage(): String {
    waitUntil { ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing } }
    val dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it.isShowing }
    return dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
}

/** Billing of the test's own: it reports an existing purchase to every listener. */
class PaidBilling : BaseBilling() {
    override var hasPurchase = true
    override fun build(skuIds: List<String>) {}
    override fun addListener(action: (EventMessage) -> Unit): BaseBilling =
        also { action(AlreadyHavePurchaseEventMessage(listOf("vpn_month"))) }
    override fun showPurchaseBottomDialog(activity: Activity?, skuId: String): BaseBilling = this
    override fun setBillingMode(type: BillingType): BaseBilling = this
    override fun getDetailsPurchaseBySkuName(skuName: String?) = MySkuDetails(null)
    override fun mockEmit(): BaseBilling = this
}

/** Signs in with a demo account through the sign-in screen, as a user would. */
fun signInWithDemo() {
    skipOnboarding()
    val signIn = launch(SignInActivity::class.java)
    waitUntil { signIn.findViewById<android.view.View>(R.id.btn_try_demo) != null }
    signIn.findViewById<android.view.View>(R.id.btn_try_demo).performClick()
    waitUntil { nextStartedActivity()?.component?.className == VpnActivity::class.java.name }
}

/** Creates an account through the sign-up form and leaves it signed in. */
fun signUp(email: String, password: String) {
    skipOnboarding()
    val signIn = launch(SignInActivity::class.java)
    // Without a purchase, the form opens on the purchase screen first. Going back reveals the
    // form.
    waitUntil { signIn.supportFragmentManager.fragments.any { it is PurchaseFragment } }
    signIn.findViewById<android.view.View>(R.id.btnBackPurchase).performClick()
    waitUntil { signIn.supportFragmentManager.fragments.none { it is PurchaseFragment } }
    signIn.findViewById<TextView>(R.id.sign_in_email_et).text = email
    signIn.findViewById<TextView>(R.id.sign_in_pass_et).text = password
    signIn.findViewById<android.view.View>(R.id.sign_in_btn_next).performClick()
    waitUntil { nextStartedActivity()?.component?.className == VpnActivity::class.java.name }
}
