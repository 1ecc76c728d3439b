/*
 * Robolectric tests of the VPN screen and of the widgets and receiver around it. vpnScreen signs
 * in with the demo account, optionally installs a billing, then builds and resumes VpnActivity, so
 * each test that uses it starts signed in. With PaidBilling the main button reaches VPNUFacade,
 * whose Configurator runs connect and disconnect on its own thread and reports status 7 when
 * connected and 1 when disconnected. Two tests end the session through onLogout and check that the
 * screen then finishes into sign-in. The last tests draw VpnButton and WaveView directly and send
 * a notification click to the receiver.
 */
package vpn.heaven.racom.two.screens

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.helpers.mylib.GlobalLibrary
import app.helpers.mylib.billing.BaseBilling
import app.helpers.mylib.common.BillingType
import app.helpers.mylib.common.EventMessage
import app.helpers.mylib.common.MySkuDetails
import app.helpers.mylib.common.ConnectedBillingServerEventMessage
import com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import vpn.heaven.racom.two.PaidBilling
import vpn.heaven.racom.two.R
import vpn.heaven.racom.two.custom.VpnButton
import vpn.heaven.racom.two.custom.WaveView
import vpn.heaven.racom.two.nextStartedActivity
import vpn.heaven.racom.two.screens.auth.SignInActivity
import vpn.heaven.racom.two.screens.purchase.PurchaseFragment
import vpn.heaven.racom.two.screens.servers.ServersFragment
import vpn.heaven.racom.two.screens.settings.SettingsFragment
import vpn.heaven.racom.two.screens.vpn.VpnActivity
import vpn.heaven.racom.two.signInWithDemo
import vpn.heaven.racom.two.utils.NavigationManager
import vpn.heaven.racom.two.utils.ServiceNotificationClickBroadcastReceiver
import vpn.heaven.racom.two.utils.SharedPrefManager
import vpn.heaven.racom.two.waitUntil

@RunWith(RobolectricTestRunner::class)
class VpnScreenTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Returns a String rather than a CharSequence, so the waits below can compare it with ==.
     */
    private fun VpnActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The fragment now in the container; the tests use it to tell the purchase, settings and
     * servers screens apart.
     */
    private fun VpnActivity.shown() = supportFragmentManager.findFragmentById(R.id.fragment_container)

    /**
     * Billing is installed after the demo sign-in but before the activity is built, so the screen
     * reads it from creation; with null, whatever billing GlobalLibrary already holds stays.
     */
    private fun vpnScreen(billing: BaseBilling? = null): VpnActivity {
        signInWithDemo()
        billing?.let { GlobalLibrary.billing = it }
        return Robolectric.buildActivity(VpnActivity::class.java).setup().get()
    }

    @Test
    fun unpaidMainButtonOpensThePurchaseScreen() {
        val activity = vpnScreen()
        // Without a paid billing the purchase screen comes up on its own after launch, so it is
        // popped first to reach the main button.
        waitUntil { activity.shown() is PurchaseFragment }
        activity.supportFragmentManager.popBackStack()
        waitUntil { activity.findViewById<View>(R.id.vpn_btn_main) != null }
        activity.findViewById<View>(R.id.vpn_btn_main).performClick()
        // The click must bring the purchase screen back rather than start a connection.
        waitUntil { activity.shown() is PurchaseFragment }
    }

    @Test
    fun paidMainButtonConnectsAndDisconnectsThroughTheSdk() {
        val activity = vpnScreen(PaidBilling())
        // The baseline is offline with the real address shown; the leading space is part of both
        // rendered texts.
        waitUntil { activity.text(R.id.vpn_status_title_ip) == " Offline" && activity.text(R.id.vpn_ip).isNotBlank() }
        // Kept to check that disconnecting brings back the address realIp reads from this machine.
        val realIp = activity.text(R.id.vpn_ip)

        activity.findViewById<View>(R.id.vpn_btn_main).performClick()
        // startVpn queues CONNECTING then CONNECTED on the tunnel thread, and getStatus reports
        // the server address only once CONNECTED is set, so both texts change after that task
        // runs.
        waitUntil { activity.text(R.id.vpn_status_title_ip) == " Connected" && activity.text(R.id.vpn_ip) == " 198.51.100.1" }
        assertEquals(activity.getString(R.string.vpn_ip_title_virtual_ip), activity.text(R.id.vpn_ip_title))
        assertEquals("Optimal, " + activity.getString(R.string.optimal_server_desc), activity.text(R.id.vpn_server_country))
        // 7 is the Configurator's CONNECTED code.
        assertEquals(7, VPNUFacade.getInstance().vpnuConfigurator.vpnStatus.statusCode)

        activity.findViewById<View>(R.id.vpn_btn_main).performClick()
        waitUntil { activity.text(R.id.vpn_status_title_ip) == " Offline" && activity.text(R.id.vpn_ip) == realIp }
        // 1 is DISCONNECTED, set by the task that stopVpn queued.
        assertEquals(1, VPNUFacade.getInstance().vpnuConfigurator.vpnStatus.statusCode)
    }

    @Test
    fun billingConnectionProblemShowsAToast() {
        // addListener calls each new listener at once with a not-connected event, so the screen
        // learns of the failure as soon as it registers; the other overrides do nothing and return
        // the billing.
        val activity = vpnScreen(object : BaseBilling() {
            override var hasPurchase = false
            override fun build(skuIds: List<String>) {}
            override fun addListener(action: (EventMessage) -> Unit) =
                also { action(ConnectedBillingServerEventMessage(false)) }
            override fun showPurchaseBottomDialog(activity: Activity?, skuId: String) = this
            override fun setBillingMode(type: BillingType) = this
            override fun getDetailsPurchaseBySkuName(skuName: String?) = MySkuDetails(null)
            override fun mockEmit() = this
        })
        activity.findViewById<View>(R.id.vpn_btn_main).performClick()
        // Read right after the click with no wait, so the toast must already be shown when
        // performClick returns.
        assertEquals("Connection problem", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun buttonsAndServerRowNavigate() {
        val activity = vpnScreen(PaidBilling())
        activity.findViewById<View>(R.id.btnPremium).performClick()
        waitUntil { activity.shown() is PurchaseFragment }
        // Each switch is followed by a wait for the next view, because the fragment transaction
        // completes after the call returns.
        activity.onBackPressed()
        waitUntil { activity.findViewById<View>(R.id.vpn_btn_settings) != null }
        activity.findViewById<View>(R.id.vpn_btn_settings).performClick()
        waitUntil { activity.shown() is SettingsFragment }
        // showVpnFragment is called directly to return, so the lookup after it waits for the VPN
        // fragment's views.
        activity.showVpnFragment()
        waitUntil { activity.findViewById<View>(R.id.vpn_servers_layout) != null }
        activity.findViewById<View>(R.id.vpn_servers_layout).performClick()
        waitUntil { activity.shown() is ServersFragment }
        activity.showVpnFragment()
        waitUntil { activity.findViewById<View>(R.id.vpn_btn_about) != null }
        activity.findViewById<View>(R.id.vpn_btn_about).performClick()
        assertEquals(Intent.ACTION_VIEW, nextStartedActivity()!!.action)
    }

    @Test
    fun sessionEndLogsOutToSignIn() {
        val activity = vpnScreen(PaidBilling())
        activity.findViewById<View>(R.id.vpn_btn_main).performClick()
        waitUntil { activity.text(R.id.vpn_status_title_ip) == " Connected" }

        // The backend ends the session; the next account status refresh finds it gone.
        VPNUFacade.getInstance().vpnuConfigurator.onLogout()
        // This press leads to a status refresh, which getStatus answers with the no-session
        // refusal, code 2500, now that onLogout cleared the session.
        activity.findViewById<View>(R.id.vpn_btn_main).performClick()
        waitUntil { activity.isFinishing }
        val signIn = nextStartedActivity()!!
        assertEquals(SignInActivity::class.java.name, signIn.component!!.className)
        assertTrue(signIn.getBooleanExtra(NavigationManager.EXTRA_SHOW_SIGNOUT_ALERT, false))
        // Exactly one activity is started for the logout, and the saved password is cleared.
        assertNull(nextStartedActivity())
        assertEquals("", SharedPrefManager(app).getPassword())
    }

    @Test
    fun aStartRefusedForAnEndedSessionLogsOutToSignIn() {
        val activity = vpnScreen(PaidBilling())
        // Waiting for the IP means the first status load is done before the session is ended.
        waitUntil { activity.text(R.id.vpn_ip).isNotBlank() }
        // The session ends before the tunnel starts, so the start is refused and connecting ends.
        VPNUFacade.getInstance().vpnuConfigurator.onLogout()
        // startVpn checks the session before the server, so the refusal is the no-session one even
        // though onLogout also cleared the server.
        activity.findViewById<View>(R.id.vpn_btn_main).performClick()
        waitUntil { activity.isFinishing }
        assertEquals(SignInActivity::class.java.name, nextStartedActivity()!!.component!!.className)
    }

    @Test
    fun theButtonAndTheWavesDrawTheState() {
        // Disconnected before the connect animation ends, the icon goes back to off.
        val button = VpnButton(app)
        button.setRealVpnState(VpnButton.State.CONNECTED)
        button.setRealVpnState(VpnButton.State.DISCONNECTED)
        // Two seconds of main-looper time let pending animation frames run before the icon state
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(button.isNeedLine)
        assertEquals(0f, button.currentAngleIcon)

        val waves = WaveView(app)
        // A 300 by 300 layout gives the waves a size; the draw check below uses that width as its
        // range.
        waves.layout(0, 0, 300, 300)
        waves.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The canvas keeps where each wave's centre lands after the view's own transform.
        val centres = mutableListOf<Float>()
        // Only concat is recorded; preConcat composes each matrix after those already applied, as
        // Canvas does, and only the x of each mapped centre is kept.
        waves.draw(object : Canvas() {
            val transform = Matrix()
            override fun concat(matrix: Matrix?) { transform.preConcat(matrix) }
            override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
                centres += FloatArray(2).also { transform.mapPoints(it, floatArrayOf(cx, cy)) }[0]
            }
        })
        // An empty list means nothing was drawn, so both that and any centre outside 0..300 fail.
        assertTrue(centres.isNotEmpty() && centres.all { it in 0f..300f })
    }

    @Test
    fun notificationClickBringsBackTheVpnScreenOrSignIn() {
        signInWithDemo()
        ServiceNotificationClickBroadcastReceiver().onReceive(app, Intent())
        val vpn = nextStartedActivity()!!
        assertEquals(VpnActivity::class.java.name, vpn.component!!.className)
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an activity, as a receiver's is.
        assertTrue(vpn.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        // With logout mode on, the same click goes to sign-in instead.
        SharedPrefManager(app).setLogoutMode(true)
        ServiceNotificationClickBroadcastReceiver().onReceive(app, Intent())
        assertEquals(SignInActivity::class.java.name, nextStartedActivity()!!.component!!.className)
    }
}
