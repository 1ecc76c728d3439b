/*
 * Sends app events to Facebook and reads the deferred app link to build the install query for the
 * tracker. build creates the logger, so trackEvent calls made before it never reach Facebook.
 * checkDeep suspends until the link arrives and fills deepLinkBody, which getInstallId then sends,
 * so checkDeep should run first.
 */
package app.helpers.mylib.analytics.employees

import android.app.Application
import android.os.Bundle

import app.global.library.analytics.component.DeviceInfo
import app.global.library.common.Logger
import app.helpers.mylib.GlobalLibrary
import app.helpers.mylib.analytics.api.TrackerService
import app.helpers.mylib.analytics.base.BaseAnalytics
import app.helpers.mylib.utils.EventAnalytics

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.applinks.AppLinkData

import java.util.HashMap

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class FacebookGlobal private constructor(private val application: Application) : BaseAnalytics() {

    private var logger: AppEventsLogger? = null

    /**
     * Stays -1 until checkDeep sets it, and createDeepLinkMap copies it into mobile_cookie.
     */
    private var advMobID = "-1"

    private val deviceInfo: DeviceInfo by lazy { DeviceInfo(application) }

    override val isMainOrganicAnalytics: Boolean = true

    companion object {
        fun create(application: Application): FacebookGlobal {
            return FacebookGlobal(application)
        }
    }

    override fun build() {
        try {
            logger = AppEventsLogger.newLogger(application)
            
            Logger.d(this, "isInit:${FacebookSdk.isInitialized()}, " +
                "version:${FacebookSdk.getSdkVersion()}, " +
                "autoEvent:${FacebookSdk.getAutoLogAppEventsEnabled()}")
        } catch (e: Exception) {
            Logger.d(this, "Fail build")
            e.printStackTrace()
        }
    }

    override fun trackEvent(eventName: String, vararg pair: Pair<String, String>) {
        // With no pairs, the event is sent without parameters. Otherwise each pair becomes a
        // string entry, and a repeated key keeps its last value through toMap.
        if (pair.isEmpty()) logger?.logEvent(eventName)
        else {
            val bundle = Bundle()
            pair.toMap().forEach { (key, value) -> bundle.putString(key, value) }
            logger?.logEvent(eventName, bundle)
        }
        Logger.d(this, "event:${eventName},${pair.toMap()}")
    }

    override suspend fun checkDeep(idAdvMobID: String, organicLink: String) {
        suspendCoroutine { continuation ->

            advMobID = idAdvMobID

            AppLinkData.fetchDeferredAppLinkData(application
            ) { appLinkData: AppLinkData? ->
                Logger.d(this, "Deeplink: ${appLinkData?.targetUri}")
                // Cleared first so that keys from an earlier call don't linger.
                deepLinkBody.clear()
                // A found link sets the flag and uses its target URI. With no link, the organic
                // link is used and the flag is cleared.
                appLinkData?.let {
                    enableDeeplink = true
                    deepLinkBody.putAll(
                        createDeepLinkMap(it.targetUri.toString())
                    )
                } ?: run {
                    enableDeeplink = false
                    deepLinkBody.putAll(
                        createDeepLinkMap(organicLink)
                    )
                }

                // Resuming here is what lets checkDeep return; if the callback never fires, the
                // caller stays suspended.
                continuation.resume(Unit)
            }
        }
    }

    override suspend fun getInstallId(trackerApi: TrackerService): String? {
        val response = trackerApi.sendAfterInstallationFBAsync(deepLinkBody)
        // A failed request has no body, and then no id.
        return response.body()
    }

    /**
     * Also reports a CREATING_DEEP_LINK event through the global tracker, then builds the install
     * query from the link, advMobID, device info and package name.
     */
    fun createDeepLinkMap(string: String): HashMap<String,String> {
        Logger.d(this, "Creating DeepLinkMap")
        GlobalLibrary.tracker.trackEvent(EventAnalytics.CREATING_DEEP_LINK.name,"bundle" to string)
        val map = HashMap<String, String>()
        map["deeplink"] = string
        map["mobile_cookie"] = advMobID
        map["extinfo"] = deviceInfo.toString()
        map["bundle_id"] = application.packageName.toString()
        map["fb_bundle_version"] = deviceInfo.appVersion
        map["fb_bundle_short_version"] = deviceInfo.appVersionCode.toString()
        return map
    }


}
