/*
 * Loads SKU names and a state number from Firebase Remote Config and keeps them in firebaseConfig.
 * synchronizeFirebaseConfig initializes Firebase, suspends until getRemoteConfig's fetch callback
 * resumes it, then stores the result. getSkuIds returns null until that call has completed.
 */
package app.global.library.firebase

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
import org.json.JSONException

class GlobalFirebaseConfig(private val application: Application) : CoroutineScope {

    override val coroutineContext: CoroutineContext = Job() + Dispatchers.IO

    private var firebaseConfig: SkuFirebaseConfigMessage? = null
    /**
     * The state is returned as a pair keyed "ID"; a null stateID becomes the text "null".
     */
    suspend fun synchronizeFirebaseConfig(): Pair<String, String> {
        FirebaseApp.initializeApp(application)

        firebaseConfig = getRemoteConfig()
        val stateID = firebaseConfig?.stateID
        Logger.d(this, "Firebase Config is initialized.$stateID")
        return Pair("ID", stateID.toString())
    }

    private suspend fun getRemoteConfig(): SkuFirebaseConfigMessage {

        // Bridges the callback API to suspension: the completion listener resumes exactly once,
        // whether the fetch succeeded or failed.
        return suspendCoroutine { continuation ->

            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(86400)
                .build()

            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
            firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config)
            // A failed fetch still reaches this listener, which then reads previously activated
            // values or the XML defaults.
            firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener {

                // A bad state_id such as "abc", a non-array SKU string, or a non-string element
                // all land in the catch, giving a default message.
                val skuFirebaseConfig = try {
                    val skuDetailsJson = firebaseRemoteConfig["my_sku_values"].asString()

                    val skuDetails = skuDetailsJson.parseJsonSkuDetails()
                    val state = firebaseRemoteConfig["state_id"].asString().toInt()

                    SkuFirebaseConfigMessage(state, skuDetails)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                    SkuFirebaseConfigMessage()
                }


                Logger.d(this, "Remote Config is fetched. Config = $skuFirebaseConfig")
                continuation.resume(skuFirebaseConfig)
            }
        }
    }

    @Throws(JSONException::class)
    private fun String.parseJsonSkuDetails(): ArrayList<String> {
        val updatedSkuDetails = ArrayList<String>()
        val skuDetailsArray = JSONArray(this)
        for (index in 0 until skuDetailsArray.length()) {
            updatedSkuDetails.add(skuDetailsArray.get(index) as String)
        }
        return updatedSkuDetails
    }

    fun getSkuIds() = firebaseConfig?.skuNames
}
