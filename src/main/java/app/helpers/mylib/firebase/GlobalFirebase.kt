/*
 * Initializes Firebase, fetches and activates Remote Config, and keeps the parsed SKU config so
 * later calls can read the SKU id list. synchronizeFirebaseConfig must finish first; until then
 * getSkuIds returns null. getRemoteConfig turns the fetch listener into a suspending call by
 * resuming its continuation once, with either the parsed message or a default one when reading the
 * values fails.
 */
package app.helpers.mylib.firebase

import android.app.Application
import app.global.library.common.Logger
import app.helpers.mylib.common.SkuFirebaseConfigMessage
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.get
import com.helpers.mylib.R
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.json.JSONArray

class GlobalFirebase(private val application: Application) : CoroutineScope {

    /**
     * Null until synchronizeFirebaseConfig stores the fetched result; getSkuIds reads it without
     * waiting.
     */
    private var firebaseConfig: SkuFirebaseConfigMessage? = null

    override val coroutineContext: CoroutineContext = Job() + Dispatchers.IO

    suspend fun synchronizeFirebaseConfig(): Pair<String, String> {
        FirebaseApp.initializeApp(application)
        // Suspends until the fetch listener resumes the continuation.
        firebaseConfig = getRemoteConfig()
        Logger.d(this, "Firebase Config is initialized." + firebaseConfig?.stateID)
        return Pair("ID", firebaseConfig?.stateID.toString())
    }

    //region Remote Config

    internal suspend fun getRemoteConfig(): SkuFirebaseConfigMessage = suspendCoroutine { continuation ->
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // 24 * 60 * 60 = 86400 seconds, so a fetch within a day of the last one is served from the
        // cached values.
        val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(24 * 60 * 60).build()
        remoteConfig.setConfigSettingsAsync(configSettings)

        remoteConfig.setDefaultsAsync(R.xml.remote_config)

        remoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                // A missing or non-numeric state_id, or my_sku_values that is not a JSON array of
                // strings, throws here and falls back to the default message. The complete
                // listener runs on success and failure alike, so the continuation is resumed
                // either way.
                val message = runCatching {
                    SkuFirebaseConfigMessage(stateID = remoteConfig["state_id"].asString().toInt(),
                        skuNames = parseJsonSkuDetails(remoteConfig["my_sku_values"].asString()))
                }
                    .getOrElse {
                        it.printStackTrace()
                        SkuFirebaseConfigMessage()
                    }
                Logger.d(this@GlobalFirebase, "Remote Config is fetched. Config = $message")
                continuation.resume(message)
            }
    }

    internal fun parseJsonSkuDetails(values: String): ArrayList<String> {
        val list = ArrayList<String>()
        val jArray = JSONArray(values)
        for (index in 0 until jArray.length())
            // The cast throws for any element that is not a string, such as a number, which sends
            // getRemoteConfig to its default message.
            list.add(jArray[index] as String)

        return list
    }


    fun getSkuIds(): ArrayList<String>? = firebaseConfig?.skuNames

    //endregion
}
