/*
 * Tests the settings screen of a freshly signed-up, paid account. It shows the email and the time
 * left, and it changes the password through the field checks. A change refused by the backend
 * shows an error dialog. The tests also cover logging out, the outside links, and navigation.
 * settingsScreen signs up with "password-1", installs PaidBilling, and opens the screen; the
 * password tests depend on that starting password.
 */
package vpn.heaven.racom.two.screens

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.helpers.mylib.GlobalLibrary
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import vpn.heaven.racom.two.PaidBilling
import vpn.heaven.racom.two.R
import vpn.heaven.racom.two.alertMessage
import vpn.heaven.racom.two.nextStartedActivity
import vpn.heaven.racom.two.screens.auth.SignInActivity
import vpn.heaven.racom.two.screens.purchase.PurchaseFragment
import vpn.heaven.racom.two.screens.settings.SettingsFragment
import vpn.heaven.racom.two.screens.vpn.VpnActivity
import vpn.heaven.racom.two.screens.vpn.VpnFragment
import vpn.heaven.racom.two.signUp
import vpn.heaven.racom.two.utils.SharedPrefManager
import vpn.heaven.racom.two.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class SettingsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun VpnActivity.shown() = supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun VpnActivity.text(id: Int) = findViewById<TextView>(id)

    /**
     * Signs up before the activity is built, so the screen loads this account.
     */
    private fun settingsScreen(): VpnActivity {
        signUp("user@mail.example", "password-1")
        GlobalLibrary.billing = PaidBilling()
        val activity = Robolectric.buildActivity(VpnActivity::class.java).setup().get()
        activity.showSettingsFragment()
        // The email field belongs to the fragment's view, so the wait also covers that view being
        // created.
        waitUntil { activity.shown() is SettingsFragment && activity.findViewById<View>(R.id.settings_email) != null }
        return activity
    }

    /**
     * Fills the three fields, then clicks confirm, with a waitUntil call before and after the
     * click.
     */
    private fun VpnActivity.changePassword(current: String, new: String, confirm: String) {
        text(R.id.settings_current_pass).text = current
        text(R.id.settings_new_pass).text = new
        text(R.id.settings_confirm_pass).text = confirm
        waitUntil { true }
        findViewById<View>(R.id.settings_confirm_btn).performClick()
        waitUntil { true }
    }

    @Test
    fun showsTheAccountAndChangesThePassword() {
        val activity = settingsScreen()
        waitUntil { activity.text(R.id.settings_expires).text.isNotEmpty() }
        assertEquals("user@mail.example", activity.text(R.id.settings_email).text)
        // A new account shows this much time left.
        assertEquals("2 days 23 hours", activity.text(R.id.settings_expires).text)

        activity.changePassword("password-1", "password-2", "password-2")
        // The toast marks success; only then are the stored password and the cleared field
        // checked.
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.done) }
        assertEquals("password-2", SharedPrefManager(app).getPassword())
        assertEquals("", activity.text(R.id.settings_current_pass).text.toString())
    }

    @Test
    fun passwordChecksShowTheirErrorsOnTheFields() {
        val activity = settingsScreen()
        val current = activity.findViewById<TextInputLayout>(R.id.settings_current_pass_layout)
        val new = activity.findViewById<TextInputLayout>(R.id.settings_new_pass_layout)
        val confirm = activity.findViewById<TextInputLayout>(R.id.settings_confirm_pass_layout)

        // All three fields empty gives each field its own empty error.
        activity.changePassword("", "", "")
        assertEquals(app.getString(R.string.error_empty_current_password), current.error)
        assertEquals(app.getString(R.string.error_empty_new_password), new.error)
        assertEquals(app.getString(R.string.error_empty_confirm_password), confirm.error)
        // Typing into the new-password field clears that field's error.
        activity.text(R.id.settings_new_pass).text = "x"
        waitUntil { true }
        assertNull(new.error)

        // Each case pairs a current and a new password with the error expected.
        val cases = listOf(
            Triple("wrong-pass", "password-2", R.string.error_invalid_current_password),
            Triple("password-1", "password-3", R.string.error_password_not_mutch),
            Triple("password-1", "short", R.string.error_bad_password),
            Triple("password-1", "pass word 2", R.string.error_space_in_password),
            Triple("password-1", "pässword-2", R.string.error_bad_password_format))
        for ((currentPassword, newPassword, error) in cases) {
            // Only the mismatch case is given a confirmation that differs from the new password.
            val confirmation = if (error == R.string.error_password_not_mutch) "password-4" else newPassword
            activity.changePassword(currentPassword, newPassword, confirmation)
            // A wrong current password is shown on the current field, and every other error on the
            // new field.
            val shown = if (error == R.string.error_invalid_current_password) current.error else new.error
            assertEquals(app.getString(error), shown)
        }
        // None of the refused cases changed the stored password.
        assertEquals("password-1", SharedPrefManager(app).getPassword())
    }

    @Test
    fun aRefusedChangeShowsTheErrorDialog() {
        val activity = settingsScreen()
        // The screen comes back from the purchase screen with a new view.
        activity.findViewById<View>(R.id.settings_purchase_clicker).performClick()
        waitUntil { activity.shown() is PurchaseFragment }
        activity.onBackPressed()
        waitUntil { activity.shown() is SettingsFragment && activity.findViewById<View>(R.id.settings_confirm_btn) != null }
        // The backend has the password changed elsewhere; the app still knows the old one.
        SharedPrefManager(app).savePassword("password-1")
        // Sends the backend's change request directly through the VPN SDK, leaving the backend
        // with a password the app does not hold.
        com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade.getInstance().requestTransport.sendRequest(
            com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade.getInstance().requestBuilder
                .buildAuthRequest("changeaccountpassword", hashMapOf("password" to "password-1", "newpassword" to "elsewhere-9")))
        // The local checks pass because "password-1" matches the stored password; the backend then
        // refuses the change.
        activity.changePassword("password-1", "password-2", "password-2")
        assertTrue(alertMessage().isNotEmpty())
        // Exactly one alert dialog is showing, and the stored password is left unchanged.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is AlertDialog && it.isShowing })
        assertEquals("password-1", SharedPrefManager(app).getPassword())
    }

    @Test
    fun logOutOpensSignInAndForgetsTheUser() {
        val activity = settingsScreen()
        activity.findViewById<View>(R.id.settings_logout).performClick()
        // Logging out finishes the activity and starts sign-in; the stored email is then empty and
        // the logout flag set.
        waitUntil { activity.isFinishing }
        assertEquals(SignInActivity::class.java.name, nextStartedActivity()!!.component!!.className)
        val prefs = SharedPrefManager(app)
        assertTrue(prefs.isLogout())
        assertEquals("", prefs.email)
    }

    @Test
    fun linksAndNavigation() {
        val activity = settingsScreen()
        activity.findViewById<View>(R.id.settings_about_us_clicker).performClick()
        // Each link opens the next activity started: a view intent, then a send intent with one
        // address.
        assertEquals(Intent.ACTION_VIEW, nextStartedActivity()!!.action)
        activity.findViewById<View>(R.id.settings_support_clicker).performClick()
        val email = nextStartedActivity()!!
        assertEquals(Intent.ACTION_SEND, email.action)
        assertEquals("support@vpnapp.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        activity.findViewById<View>(R.id.settings_share_vpn).performClick()
        val share = nextStartedActivity()!!
        // Sharing wraps the text in a chooser; the text ends with the app's package id.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            .endsWith("id=vpn.heaven.racom.two"))

        activity.findViewById<View>(R.id.settings_purchase_clicker).performClick()
        waitUntil { activity.shown() is PurchaseFragment }
        activity.onBackPressed()
        // After coming back from the purchase screen, the close button is looked up again on the
        // new view before it is clicked.
        waitUntil { activity.shown() is SettingsFragment && activity.findViewById<View>(R.id.settings_close) != null }
        activity.findViewById<View>(R.id.settings_close).performClick()
        waitUntil { activity.shown() is VpnFragment }
    }
}
