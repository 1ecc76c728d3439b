/*
 * Checks a cold start under Robolectric. The launcher entry must be SignInActivity, the app must
 * install its own tracker and billing, and the sign-in form must show with the onboarding pager
 * over it.
 */
package vpn.heaven.racom.two

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.helpers.mylib.GlobalLibrary
import app.helpers.mylib.analytics.tracker.TrackerManager
import app.helpers.mylib.billing.GlobalBilling
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vpn.heaven.racom.two.screens.auth.SignInActivity
import vpn.heaven.racom.two.screens.auth.SignInFragment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherOpensSignInOverOnboardingAfterTheAppStarted() {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the test when the package has no launcher activity.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SignInActivity::class.java.name, launcher.component!!.className)
        val activity = launch(SignInActivity::class.java, launcher)
        // Runs the main looper until the sign-in fragment is attached to the container.
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is SignInFragment }

        assertTrue(app is VpnApp)
        assertTrue(GlobalLibrary.tracker is TrackerManager)
        assertTrue(GlobalLibrary.billing is GlobalBilling)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.sign_in_email_et).visibility)
        // The onboarding is expected because isFirstStart was never set, as skipOnboarding is not
        // called here.
        assertTrue(activity.findViewById<ViewPager>(com.helpers.mylib.R.id.vpOnboard).isShown)
    }
}
