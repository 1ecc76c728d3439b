package vpn.heaven.racom.two

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The host's part of the start, found by Robolectric beside the manifest's VpnApp: a phone creates
 * the manifest's content providers (here the Facebook SDK's init provider) before
 * Application.onCreate, Robolectric only after it, so they are created here first. The phone has no
 * Google Play services, so binding to their advertising-id service fails as it would there.
 *
 * All tests share one JVM, where a phone would start each in a new process: work that the test
 * before left waiting on a coroutine delay (VpnViewModel reloads the account status 1.5 s after a
 * status change), running on the coroutine threads or queued on the main looper is let run out
 * first, under that test's VPN session, before this start resets the VPN SDK.
 */
class TestVpnApp : VpnApp() {
    override fun onCreate() {
        settle()
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
        super.onCreate()
    }

    private fun settle() {
        val end = System.currentTimeMillis() + 10_000
        var quietRounds = 0
        while (quietRounds < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            val busy = Thread.getAllStackTraces().keys.any {
                it.name == "kotlinx.coroutines.DefaultExecutor"
                    || it.name.startsWith("DefaultDispatcher-worker") && it.state == Thread.State.RUNNABLE
            }
            quietRounds = if (busy || !shadowOf(Looper.getMainLooper()).isIdle) 0 else quietRounds + 1
        }
    }
}
