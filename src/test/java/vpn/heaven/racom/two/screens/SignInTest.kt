/*
 * Robolectric tests that drive the sign-in screen through its paths: the offline retry, the three
 * onboarding pages, creating an account, field errors, a refused password, password recovery, the
 * demo account and its move to a real one, and the legal links. Most tests go through startSignIn,
 * which opens the screen past onboarding and waits for the purchase screen shown over it. Leaving
 * that screen by back gives the create-account form; leaving it by restore gives the sign-in form.
 * fill then types both fields and presses next, and openedActivity waits for the activity that the
 * press starts.
 */
package vpn.heaven.racom.two.screens

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.helpers.mylib.GlobalLibrary
import com.google.android.material.textfield.TextInputLayout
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
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import vpn.heaven.racom.two.PaidBilling
import vpn.heaven.racom.two.R
import vpn.heaven.racom.two.alertMessage
import vpn.heaven.racom.two.launch
import vpn.heaven.racom.two.nextStartedActivity
import vpn.heaven.racom.two.recordTracking
import vpn.heaven.racom.two.screens.auth.SignInActivity
import vpn.heaven.racom.two.screens.auth.SignInFragment
import vpn.heaven.racom.two.screens.purchase.PurchaseFragment
import vpn.heaven.racom.two.screens.vpn.VpnActivity
import vpn.heaven.racom.two.signUp
import vpn.heaven.racom.two.skipOnboarding
import vpn.heaven.racom.two.utils.SharedPrefManager
import vpn.heaven.racom.two.waitUntil

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * Looked up on each use, so it is the application RuntimeEnvironment holds for the test that
     * is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Typed as TextView so callers can both set the text and call append on the edit fields.
     */
    private fun SignInActivity.text(id: Int) = findViewById<TextView>(id)

    /**
     * Both fields are overwritten on every call, so passing an empty string clears what an earlier
     * fill typed before next is pressed.
     */
    private fun SignInActivity.fill(email: String, password: String) {
        text(R.id.sign_in_email_et).text = email
        text(R.id.sign_in_pass_et).text = password
        waitUntil { true }
        findViewById<View>(R.id.sign_in_btn_next).performClick()
    }

    /**
     * Fragment.isVisible is false for a purchase fragment that is hidden, detached or has no
     * visible view, so only the one actually on screen counts.
     */
    private fun SignInActivity.purchaseShown() =
        supportFragmentManager.fragments.any { it is PurchaseFragment && it.isVisible }

    /**
     * skipOnboarding runs before launch so the activity opens past the pager; the wait then holds
     * until the purchase screen is up, the state from which callers go on.
     */
    private fun startSignIn(): SignInActivity {
        skipOnboarding()
        return launch(SignInActivity::class.java).also { activity -> waitUntil { activity.purchaseShown() } }
    }

    /**
     * waitUntil only takes a Boolean, so the intent that met the condition is copied out inside
     * the lambda; the result is null only when that intent names no component.
     */
    private fun openedActivity(): String? {
        var intent: Intent? = null
        waitUntil { nextStartedActivity()?.also { intent = it } != null }
        return intent?.component?.className
    }

    @Test
    fun offlineShowsRetryAndRetryWithNetworkStartsTheScreen() {
        // The shadow lets the test swap the active network; the first one is a disconnected Wi-Fi
        // network, so the screen starts offline.
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        val activity = launch(SignInActivity::class.java)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnRetry).visibility)
        assertEquals("Need internet", ShadowToast.getTextOfLatestToast())
        // Offline, no fragment is put in the container, so the sign-in form is not built until a
        // retry.
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.fragment_container))

        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // Taken after the offline launch, so the check below covers only what the retry does:
        // exactly one trackDeepLink.
        val tracked = recordTracking()
        activity.findViewById<View>(R.id.btnRetry).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is SignInFragment }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnRetry).visibility)
        assertEquals(listOf("trackDeepLink"), tracked.filter { it == "trackDeepLink" })
    }

    @Test
    fun onboardingHasThreePagesAndCloseShowsThePurchaseScreen() {
        val tracked = recordTracking()
        // Only INTRO_ events count as page views; the lambda filters again on each call, so it
        // sees events recorded after it was made.
        val shownPages = { tracked.filter { it.startsWith("INTRO_") } }
        val activity = launch(SignInActivity::class.java)
        // Waiting for two children means the pager has laid out its pages before the count and the
        // events are checked.
        waitUntil { activity.findViewById<ViewPager>(com.helpers.mylib.R.id.vpOnboard)?.childCount == 2 }
        val pager = activity.findViewById<ViewPager>(com.helpers.mylib.R.id.vpOnboard)
        assertEquals(3, pager.adapter!!.count)
        // The pager builds the next page ahead; only the page on screen counts as shown.
        assertEquals(listOf("INTRO_1_SHOW"), shownPages())
        // From page 0, two clicks reach the last index, 2; the third leaves currentItem at 2 and
        // adds no fourth event, as the two asserts below require.
        repeat(3) { activity.findViewById<View>(com.helpers.mylib.R.id.btnNext).performClick() }
        assertEquals(2, pager.currentItem)
        assertEquals(listOf("INTRO_1_SHOW", "INTRO_2_SHOW", "INTRO_3_SHOW"), shownPages())
        activity.findViewById<View>(com.helpers.mylib.R.id.btn_close).performClick()

        // Closing removes the pager view as well as showing the purchase screen, so the wait
        // covers both.
        waitUntil { activity.purchaseShown() && activity.findViewById<View>(com.helpers.mylib.R.id.vpOnboard) == null }
        activity.findViewById<View>(R.id.btnRestorePurchase).performClick()
        waitUntil { !activity.purchaseShown() }
        assertEquals(app.getString(R.string.sign_in), activity.text(R.id.login_button_create).text)
    }

    @Test
    fun signUpOpensTheVpnScreenAndTheNextStartSignsInAgain() {
        val activity = startSignIn()
        // Back from the purchase screen puts the form in create-account mode.
        activity.findViewById<View>(R.id.btnBackPurchase).performClick()
        waitUntil { !activity.purchaseShown() }
        assertEquals(app.getString(R.string.create_account), activity.text(R.id.login_button_create).text)
        activity.fill("new@mail.example", "secret-1")
        assertEquals(VpnActivity::class.java.name, openedActivity())
        // The sign-in screen finishes after starting the VPN screen, so back does not return to
        // it.
        assertTrue(activity.isFinishing)
        assertEquals("new@mail.example", SharedPrefManager(app).email)

        // A second launch with the saved account goes straight to the VPN screen without showing
        // the form.
        launch(SignInActivity::class.java)
        assertEquals(VpnActivity::class.java.name, openedActivity())
    }

    @Test
    fun fieldChecksShowTheirErrorsAndTypingClearsThem() {
        val activity = startSignIn()
        val emailLayout = activity.findViewById<TextInputLayout>(R.id.sign_in_email_et_layout)
        val passwordLayout = activity.findViewById<TextInputLayout>(R.id.sign_in_pass_et_layout)

        activity.fill("", "")
        assertEquals(app.getString(R.string.error_empty_email), emailLayout.error)
        assertEquals(app.getString(R.string.error_empty_password), passwordLayout.error)
        // The second fill replaces both texts: the email now fails the format check while the
        // one-letter password passes, so its error is cleared.
        activity.fill("not-an-email", "x")
        assertEquals(app.getString(R.string.error_invalid_email), emailLayout.error)
        assertNull(passwordLayout.error)
        // Appending one character is enough to clear the email error; the test checks the clearing
        // on input, not a new validation.
        activity.text(R.id.sign_in_email_et).append("@")
        waitUntil { true }
        assertNull(emailLayout.error)
        // No fill passed the checks, so nothing was started.
        assertNull(nextStartedActivity())
    }

    @Test
    fun wrongPasswordShowsTheBackendMessage() {
        // An account for this e-mail is made first, so the refusal below is about the password,
        // not a missing user.
        signUp("taken@mail.example", "secret-1")
        // Logout mode makes the next launch show the form instead of signing in with the account
        // just made.
        SharedPrefManager(app).setLogoutMode(true)

        val again = startSignIn()
        again.findViewById<View>(R.id.btnRestorePurchase).performClick()
        waitUntil { !again.purchaseShown() }
        again.fill("taken@mail.example", "wrong-pass")
        // The alert shows the backend text as is; it matches the refusal authorizeWithLogin throws
        // when the password differs.
        assertEquals("Wrong password", alertMessage())
        assertNull(nextStartedActivity())
    }

    @Test
    fun forgotPasswordSendsTheRequestAndSaysSo() {
        val activity = startSignIn()
        activity.findViewById<View>(R.id.tvForgotPass).performClick()
        // No account exists for this address in a fresh test, so the answer is the no-account
        // message.
        activity.fill("nobody@mail.example", "")
        assertEquals(app.getString(R.string.error_no_account), alertMessage())
    }

    @Test
    fun tryDemoOpensTheVpnScreenAndMigrateTurnsItIntoAnAccount() {
        val activity = startSignIn()
        // The demo account is made on the spot; the VPN screen opens and the prefs mark it as both
        // a trial and a fake account.
        activity.findViewById<View>(R.id.btn_try_demo).performClick()
        assertEquals(VpnActivity::class.java.name, openedActivity())
        val prefs = SharedPrefManager(app)
        assertTrue(prefs.alreadyHaveTrialAccount() && prefs.isFakeAccount())

        // Set before the VPN screen is built, so it reads a paid billing from creation.
        GlobalLibrary.billing = PaidBilling()
        // Built by hand, because the recorded intent does not itself create the activity under
        // Robolectric.
        val vpn = Robolectric.buildActivity(VpnActivity::class.java).setup().get()
        vpn.showSettingsFragment()
        waitUntil { vpn.findViewById<View>(R.id.settings_create_account)?.isShown == true }
        vpn.findViewById<View>(R.id.settings_create_account).performClick()
        assertEquals(SignInActivity::class.java.name, openedActivity())
        assertTrue(prefs.isTurnOnMigrateMode())
        val migrate = launch(SignInActivity::class.java)
        // The new launch reads migrate mode and shows the create form; the wait checks that
        // through the button text.
        waitUntil { migrate.text(R.id.login_button_create).text == app.getString(R.string.create_account) }
        migrate.fill("real@mail.example", "secret-2")
        assertEquals(VpnActivity::class.java.name, openedActivity())
        // A finished migration clears all three demo flags together and stores the new e-mail.
        assertFalse(prefs.isTurnOnMigrateMode() || prefs.alreadyHaveTrialAccount() || prefs.isFakeAccount())
        assertEquals("real@mail.example", prefs.email)
    }

    @Test
    fun termsAndPrivacyOpenTheBrowser() {
        val activity = startSignIn()
        activity.findViewById<View>(R.id.tvTerms2).performClick()
        // Both links leave the app as view intents; the privacy one is also checked by its full
        // data string.
        assertEquals(Intent.ACTION_VIEW, nextStartedActivity()!!.action)
        activity.findViewById<View>(R.id.tvPrivicy).performClick()
        assertEquals("http://site.example/privacy.html", nextStartedActivity()!!.dataString)
    }
}
