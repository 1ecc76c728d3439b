/*
 * Decides whether the app counts as already running by checking for a signed-in API user and for
 * the VPN screen among recent tasks.
 */
package vpn.heaven.racom.two.utils

import android.app.ActivityManager
import android.content.Context

import javax.inject.Inject
import javax.inject.Singleton

import vpn.heaven.racom.two.network.KeepSolidApi
import vpn.heaven.racom.two.screens.vpn.VpnActivity

@Singleton
class MainUtils @Inject constructor(private val context: Context, private val ksApi: KeepSolidApi) {

    /**
     * The user check runs first and skips the task scan when no user is set.
     */
    internal fun isAppLaunched(): Boolean {
        return (ksApi.currentUser != null && isVpnActivityLoaded())
    }

    private fun isVpnActivityLoaded(): Boolean {
        val activityManager = context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only up to ten tasks are scanned, so a VPN screen outside them reads as not loaded.
        val runningTasks = activityManager.getRunningTasks(10)
        var res = false
        for (i in runningTasks.indices) {
            // A task matches by its root activity's class name, compared ignoring case.
            if (runningTasks[i].baseActivity?.className.equals(VpnActivity::class.java.name, true)) {
                res = true
                break
            }
        }
        return res
    }
}
