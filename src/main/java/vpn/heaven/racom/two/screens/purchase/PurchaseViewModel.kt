/*
 * Holds the purchase screen's data and backend calls. updatePurchase orders the store products by
 * duration and posts them to purchases one by one, 100 ms apart, and the fragment turns each post
 * into a row. sendPurchaseToKSAPI and createOrGetUser are suspend functions that run on the IO
 * dispatcher. The first validates a purchase and then signs the current user in again. The second
 * returns that user, saving it and the trial state through SharedPrefManager.
 */
package vpn.heaven.racom.two.screens.purchase

import android.content.Context

import androidx.lifecycle.MutableLiveData

import app.helpers.mylib.common.DatePurchase
import app.helpers.mylib.common.MySkuDetails

import com.keepsolid.androidkeepsolidcommon.commonsdk.entities.KSPurchaseItem
import com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import vpn.heaven.racom.two.base.BaseViewModel
import vpn.heaven.racom.two.network.KeepSolidApi
import vpn.heaven.racom.two.utils.SharedPrefManager
import vpn.heaven.racom.two.utils.models.CurrentUser

class PurchaseViewModel(
    private val context: Context,
    private val ksApi: KeepSolidApi,
    private val sharedPrefManager: SharedPrefManager
) : BaseViewModel() {

    fun subscribe() {

    }



    // Posts the sorted purchases one by one, 100 ms apart
    fun updatePurchase(skuDetails: ArrayList<MySkuDetails>?) {
        skuDetails?.let {
            durationSort(it).forEachIndexed { index: Int, skuDetails: MySkuDetails ->
                CoroutineScope(Dispatchers.Main).launch {

                    // Example: four products are posted at 0, 100, 200 and 300 ms. Each is its own
                    // coroutine, so a new call does not cancel earlier posts.
                    delay((index * 100).toLong())
                    purchases.postValue(index to skuDetails)
                }
            }
        }
    }

    /**
     * Each value pairs a position in sorted order with its product; the fragment maps that
     * position to a row tag.
     */
    val purchases: MutableLiveData<Pair<Int, MySkuDetails>> = MutableLiveData()

    suspend fun sendPurchaseToKSAPI(pair: Pair<String, String>?, exception: ((String) -> Unit)? = null) {
        withContext(Dispatchers.IO) {

            val jsonObject = JSONObject()

            // With a null pair both fields hold the string "null", since toString on a null
            // reference gives that text.
            jsonObject.put("INAPP_PURCHASE_DATA", pair?.first.toString())
            jsonObject.put("INAPP_DATA_SIGNATURE", pair?.second.toString())

            // A new random UUID goes with every call, so two sends of the same purchase differ in
            // that value.
            val purchaseItem = KSPurchaseItem(jsonObject.toString(), UUID.randomUUID().toString(), true)
            try {
                // Validation and the sign-in run in order; if validation throws, authInKsBackend
                // is skipped and the message goes to exception.
                VPNUFacade.getInstance().purchaseManager.validatePurchaseItem(purchaseItem)

                // With no current user, email and password both become the string "null".
                val email = ksApi.currentUser?.email.toString()
                val password = ksApi.currentUser?.password.toString()
                ksApi.authInKsBackend(false, email, password, false)
            } catch (t: Throwable) {
                t.printStackTrace()
                // Any Throwable is caught here, so callers learn of a failure only through this
                // callback; a null message arrives as the string "null".
                exception?.invoke(t.message.toString())
            }

        }
    }

    suspend fun createOrGetUser(): CurrentUser? = withContext(Dispatchers.IO) {
        val currentUser = ksApi.currentUser
        if (currentUser != null) sharedPrefManager.saveLastUser(currentUser.email, currentUser.password, false)

        if (currentUser != null) {
            // Example: a user registered 4 days ago gives 345600000 ms, which is over THREE_DAY,
            // so the trial is marked finished. Nothing here clears that mark.
            if (System.currentTimeMillis() - currentUser.ksUserInfo.registrationDateTime >= THREE_DAY) {
                sharedPrefManager.saveTrialIsFinish()
            }
        }
        currentUser
    }
}

/**
 * The product is computed as Int and then converted; 259200000 fits in Int, so it does not
 * overflow.
 */
const val THREE_DAY = (1000 * 60 * 60 * 24 * 3).toLong()//259200000 L

// Orders week, month, 3 months, 6 months, year first, then the rest in their original order
private fun durationSort(skuDetails: ArrayList<MySkuDetails>): ArrayList<MySkuDetails> {
    // temp is a copy so removals leave the caller's list intact; whatever remains keeps its order
    // and goes after the five durations.
    val temp = ArrayList(skuDetails)
    val new = ArrayList<MySkuDetails>()


    // Only the first item of each duration is moved to the front, so a second WEEK item stays in
    // temp and ends up after the year item. Example: [YEAR, WEEK, MONTH] becomes [WEEK, MONTH,
    // YEAR].
    skuDetails.firstOrNull { it.duration == DatePurchase.WEEK }?.let {
        new.add(it)
        temp.remove(it)
    }

    skuDetails.firstOrNull { it.duration == DatePurchase.MONTH }?.let {
        new.add(it)
        temp.remove(it)
    }

    skuDetails.firstOrNull { it.duration == DatePurchase.MONTH_3 }?.let {
        new.add(it)
        temp.remove(it)
    }

    skuDetails.firstOrNull { it.duration == DatePurchase.MONTH_6 }?.let {
        new.add(it)
        temp.remove(it)
    }

    skuDetails.firstOrNull { it.duration == DatePurchase.YEAR }?.let {
        new.add(it)
        temp.remove(it)
    }


    temp.forEach { new.add(it) }
    return new
}
