package vpn.heaven.racom.two

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The host's part of the start, found by Robolectric beside the manifest's VpnApp: a phone creates
 * the manifest's content providers (here the Facebook SDK's init provider) before
 * Application.onCreate, Robolectric only after it, so they are created here first. The phone has no
 * Google Play services, so binding to their advertising-id service fails as it would there.
 */
class TestVpnApp : VpnApp() {
    override fun onCreate() {
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
        super.onCreate()
    }
}
