/*
 * Starts the VPN and sign-in screens through explicit intents, with short overloads that pass
 * false for the alert and task-flag options to the full versions.
 */
package vpn.heaven.racom.two.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment

import vpn.heaven.racom.two.screens.auth.SignInActivity
import vpn.heaven.racom.two.screens.vpn.VpnActivity

class NavigationManager {

    companion object {
        const val EXTRA_SHOW_SIGNOUT_ALERT = "EXTRA_SHOW_SIGNOUT_ALERT"

        /**
         * Shorthand for callers holding an activity context, so no task flags are added.
         */
        internal fun openVPNActivity(context: Context) {
            openVPNActivity(context, false)
        }

        /**
         * Starting from a context that is not an activity needs NEW_TASK; CLEAR_TOP then removes
         * screens above an existing VPN screen in that task.
         */
        internal fun openVPNActivity(context: Context, isNoActivityContext: Boolean) {
            val intent = Intent(context, VpnActivity::class.java)
            if (isNoActivityContext) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            context.startActivity(intent)
        }


        internal fun openSignInActivity(context: Context) {
            openSignInActivity(false, context, false)
        }

        internal fun openSignInActivity(needToShowLogoutAlert: Boolean, context: Context) {
            openSignInActivity(needToShowLogoutAlert, context, false)
        }

        internal fun openSignInActivity(context: Context, isNoActivityContext: Boolean) {
            openSignInActivity(false, context, isNoActivityContext)
        }

        /**
         * The extra is added only when true, so otherwise the intent carries no such key.
         */
        internal fun openSignInActivity(needToShowLogoutAlert: Boolean,
                                       context: Context, isNoActivityContext: Boolean) {
            val intent = Intent(context, SignInActivity::class.java)
            if (needToShowLogoutAlert) {
                intent.putExtra(EXTRA_SHOW_SIGNOUT_ALERT, true)
            }
            if (isNoActivityContext) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            context.startActivity(intent)
        }


    }
}

/**
 * Opens the address in a browser.
 */
internal fun Fragment.startBrowser(url: String) {
    // If no installed app handles the view action for this address, startActivity throws
    // ActivityNotFoundException.
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
