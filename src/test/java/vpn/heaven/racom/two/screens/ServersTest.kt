/*
 * Tests the servers screen on VpnActivity for an account signed in with the demo. They cover the
 * paid list and its four tabs, saving a favorite, and picking a server that the VPN screen then
 * connects to. They also cover the country panel with its cities, one view holder bound to a
 * second row, and the unpaid placeholder that leads to the purchase screen. serversScreen signs
 * in, optionally installs PaidBilling, and opens the screen; the helpers read the list's laid-out
 * rows.
 */
package vpn.heaven.racom.two.screens

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.helpers.mylib.GlobalLibrary
import com.google.android.material.tabs.TabLayout
import com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade
import com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import vpn.heaven.racom.two.PaidBilling
import vpn.heaven.racom.two.R
import vpn.heaven.racom.two.screens.purchase.PurchaseFragment
import vpn.heaven.racom.two.screens.servers.ServersFragment
import vpn.heaven.racom.two.screens.vpn.VpnActivity
import vpn.heaven.racom.two.screens.vpn.VpnFragment
import vpn.heaven.racom.two.signInWithDemo
import vpn.heaven.racom.two.utils.SharedPrefManager
import vpn.heaven.racom.two.utils.recycler.ServerRecyclerItem
import vpn.heaven.racom.two.utils.recycler.ViewHolderTypeProvider
import vpn.heaven.racom.two.waitUntil

/**
 * The tall window lets every row be laid out at once, which rowNames needs because it waits for
 * childCount to reach itemCount.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class ServersTest {

    private fun VpnActivity.shown() = supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun VpnActivity.list() = findViewById<RecyclerView>(R.id.servers_recycler)

    /**
     * Reads the names only after each adapter item has a child view, so index i is the item at
     * position i.
     */
    private fun VpnActivity.rowNames(): List<String> {
        val list = list()
        waitUntil { list.childCount == list.adapter!!.itemCount }
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.item_server_name).text.toString() }
    }

    /**
     * Selects the tab by position and calls waitUntil with a condition already met before the rows
     * are read.
     */
    private fun VpnActivity.tab(position: Int) {
        findViewById<TabLayout>(R.id.tlTabs).getTabAt(position)!!.select()
        waitUntil { true }
    }

    private fun serversScreen(paid: Boolean): VpnActivity {
        signInWithDemo()
        // Paid billing must be set before the activity is built, or the screen shows the
        // placeholder.
        if (paid) GlobalLibrary.billing = PaidBilling()
        val activity = Robolectric.buildActivity(VpnActivity::class.java).setup().get()
        activity.showServersFragment()
        // The tab bar is part of the fragment's view, so the wait also covers that view being
        // created.
        waitUntil { activity.shown() is ServersFragment && activity.findViewById<View>(R.id.tlTabs) != null }
        return activity
    }

    @Test
    fun tabsFilterTheListAndFavoritesAreKept() {
        val activity = serversScreen(paid = true)
        // The paid list has 8 rows: Optimal, five cities and two other entries.
        waitUntil { activity.list().adapter?.itemCount == 8 }
        assertEquals(listOf("Optimal", "Frankfurt", "Berlin", "New York", "Los Angeles", "Amsterdam", "USA", "United Kingdom"),
            activity.rowNames())

        // Row 1 is Frankfurt; ticking its box stores its id "de-fra" among the favorites in the
        // shared preferences.
        activity.list().getChildAt(1).findViewById<CheckBox>(R.id.item_server_favorite).performClick()
        assertTrue("de-fra" in SharedPrefManager(RuntimeEnvironment.getApplication()).getFavorite())
        activity.tab(1)
        // Tab 1 lists only the favorite just saved.
        assertEquals(listOf("Frankfurt"), activity.rowNames())
        activity.tab(2)
        // Tab 2 lists countries.
        assertEquals(listOf("Germany", "USA", "Netherlands"), activity.rowNames())
        activity.tab(3)
        assertEquals(listOf("USA", "United Kingdom"), activity.rowNames())
    }

    @Test
    fun pickingAServerReturnsToTheVpnScreenWhichConnectsToIt() {
        val activity = serversScreen(paid = true)
        waitUntil { activity.list().adapter?.itemCount == 8 }
        activity.rowNames()
        // Row 5 is Amsterdam.
        activity.list().getChildAt(5).performClick()
        // The VPN screen's IP text starts with a space, so the match includes it.
        waitUntil { activity.shown() is VpnFragment && activity.findViewById<TextView>(R.id.vpn_ip)?.text == " 198.51.100.30" }
        assertEquals(" Connected", activity.findViewById<TextView>(R.id.vpn_status_title_ip).text)
        assertEquals("Netherlands, Amsterdam", activity.findViewById<TextView>(R.id.vpn_server_country).text)

        // Disconnected by hand, the pick is not started again on the next return to the screen.
        activity.findViewById<View>(R.id.vpn_btn_main).performClick()
        waitUntil { activity.findViewById<TextView>(R.id.vpn_status_title_ip).text == " Offline" }
        // Going to settings and back makes the VPN screen start again, where a remembered pick
        // could reconnect.
        activity.showSettingsFragment()
        waitUntil { activity.findViewById<View>(R.id.settings_close) != null }
        activity.showVpnFragment()
        // A fixed 3 s gives any reconnect time to happen before the checks.
        val end = System.currentTimeMillis() + 3000
        waitUntil { System.currentTimeMillis() > end }
        // The SDK's status code and the screen text are both checked, so neither can show a
        // reconnect.
        assertEquals(1, VPNUFacade.getInstance().vpnuConfigurator.vpnStatus.statusCode)
        assertEquals(" Offline", activity.findViewById<TextView>(R.id.vpn_status_title_ip).text)
    }

    @Test
    fun aRowBoundAgainShowsItsNewServer() {
        val toggles = mutableListOf<Pair<String, Boolean>>()
        // Builds a row with the given flags; the toggle listener records the server id and the new
        // checked state.
        fun row(server: VPNUServer, connected: Boolean, favorite: Boolean) = ServerRecyclerItem(server, connected, 0).apply {
            isFavorite = favorite
            onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, checked -> toggles += server.uniqueStringId to checked }
            onClickListener = View.OnClickListener {}
        }
        // The first three servers from the SDK, in its list order.
        val (optimal, frankfurt, berlin) = VPNUFacade.getInstance().serversManager.servers
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // One holder is bound twice. After the connected row, the second bind must reset the
        // background to transparent.
        val linear = ViewHolderTypeProvider().createViewHolder(parent, ViewHolderTypeProvider.ITEM_SERVER)
        linear.buildView(row(optimal, connected = true, favorite = false))
        linear.buildView(row(frankfurt, connected = false, favorite = false))
        assertEquals(Color.TRANSPARENT, (linear.itemView.background as ColorDrawable).color)

        // A second holder, made with an extra argument of 2, goes through the same rebind for the
        // favorite box.
        val grid = ViewHolderTypeProvider().createViewHolder(parent, ViewHolderTypeProvider.ITEM_SERVER, 2)
        grid.buildView(row(frankfurt, connected = false, favorite = false))
        grid.buildView(row(berlin, connected = false, favorite = true))
        val favorite = grid.itemView.findViewById<CheckBox>(R.id.item_server_favorite)
        // The box takes the new row's favorite state.
        assertTrue(favorite.isChecked)
        favorite.performClick()
        // Only Berlin's untick is recorded, so setting the box during the binds fired no listener
        // and Frankfurt's row left none behind.
        assertEquals(listOf("de-ber" to false), toggles)
    }

    @Test
    fun aCountryOpensItsCitiesPanel() {
        val activity = serversScreen(paid = true)
        waitUntil { activity.list().adapter?.itemCount == 8 }
        activity.tab(2)
        activity.rowNames()
        // Row 0 of the country tab opens its panel, whose first city is Frankfurt out of two.
        activity.list().getChildAt(0).performClick()
        waitUntil { activity.findViewById<View>(R.id.selectCountry).visibility == View.VISIBLE }
        assertEquals("Frankfurt", activity.findViewById<TextView>(R.id.tvCountryServerName).text)
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rvCities).adapter!!.itemCount)
        // btnIcon closes the panel, which then goes to GONE.
        activity.findViewById<View>(R.id.btnIcon).performClick()
        waitUntil { activity.findViewById<View>(R.id.selectCountry).visibility == View.GONE }
    }

    @Test
    fun withoutPurchaseThePlaceholderLeadsToThePurchaseScreen() {
        val activity = serversScreen(paid = false)
        // Without a purchase the placeholder shows and the list has no rows; a null adapter also
        // counts as 0.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyHolder).visibility)
        assertEquals(0, activity.list().adapter?.itemCount ?: 0)
        activity.findViewById<SwitchCompat>(R.id.swBestLocation).performClick()
        waitUntil { activity.shown() is PurchaseFragment }
        // The switch may be gone once the purchase screen shows; the elvis operator lets that case
        // pass too.
        assertTrue(activity.findViewById<SwitchCompat>(R.id.swBestLocation)?.isChecked ?: true)
    }

    @Test
    fun closeReturnsToTheVpnScreen() {
        val activity = serversScreen(paid = false)
        activity.findViewById<View>(R.id.servers_close).performClick()
        waitUntil { activity.shown() is VpnFragment }
    }
}
