package vpn.heaven.racom.two.utils

import android.content.Context
import android.content.Intent

import dagger.android.DaggerBroadcastReceiver

/**
 * A click on the VPN notification brings the app back: the VPN screen while a user is remembered
 * as signed in, else sign-in. It is called outside any activity, so both open in a new task.
 */
class ServiceNotificationClickBroadcastReceiver : DaggerBroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The injection in DaggerBroadcastReceiver happens here and must come before anything
        // below.
        super.onReceive(context, intent)
        val sharedPrefManager = SharedPrefManager(context)
        // A saved password or a demo account counts as signed in, but only while not logged out.
        if (!sharedPrefManager.isLogout() && (sharedPrefManager.getPassword().isNotEmpty() || sharedPrefManager.isFakeAccount())) {
            NavigationManager.openVPNActivity(context, true)
        } else {
            NavigationManager.openSignInActivity(context, true)
        }
    }
}
