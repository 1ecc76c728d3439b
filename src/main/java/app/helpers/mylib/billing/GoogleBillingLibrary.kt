/*
 * Wraps the Google Play Billing client and turns its callbacks into EventMessage objects for one
 * callback. build creates the client with a purchase listener and connects. When setup finishes,
 * it queries sku details for the given ids and the purchases the user already owns. Loaded details
 * are kept in mSkuDetailsList, which price tracking, the purchase dialog and lookups all read, and
 * owned skus are kept in myAlreadyHavePurchases. Every result goes through sendMessage, which
 * builds the message in createEventMessage and calls notifyAction on the main dispatcher. Call
 * setType before build, because the connection callback reads billingType when it runs the
 * queries.
 */
package app.helpers.mylib.billing

import android.app.Activity
import android.app.Application
import android.widget.Toast

import app.global.library.common.Logger
import app.helpers.mylib.GlobalLibrary
import app.helpers.mylib.billing.GoogleBillingLibrary.BillingRequest.*
import app.helpers.mylib.common.AlreadyBuyItemEventMessage
import app.helpers.mylib.common.AlreadyHavePurchaseEventMessage
import app.helpers.mylib.common.BillingType
import app.helpers.mylib.common.CancelEventMessage
import app.helpers.mylib.common.ConnectedBillingServerEventMessage
import app.helpers.mylib.common.EventMessage
import app.helpers.mylib.common.MySkuDetails
import app.helpers.mylib.common.Preference
import app.helpers.mylib.common.PurchaseDetailsEventMessage
import app.helpers.mylib.common.PurchaseServiceDisableEventMessage
import app.helpers.mylib.common.SuccessEventMessage
import app.helpers.mylib.utils.EventAnalytics
import app.helpers.mylib.utils.getTestPurchases

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.facebook.appevents.AppEventsLogger

import java.math.BigDecimal
import java.util.Currency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * notifyAction gets every event this class produces, always on Dispatchers.Main.
 */
class GoogleBillingLibrary(private val application: Application, val notifyAction: (message: EventMessage) -> Unit) {

    /**
     * Stays null until build runs, and every use goes through ?., so calls made earlier do
     * nothing.
     */
    private var billingClient: BillingClient? = null
    /**
     * Its value is passed as the sku type to both the sku details query and the owned purchase
     * query.
     */
    private var billingType: BillingType = BillingType.SUBSCRIBE

    /**
     * Only a successful sku details query appends to this list, and nothing clears it, so a second
     * successful query adds the same items again.
     */
    internal val mSkuDetailsList: ArrayList<SkuDetails> = arrayListOf()
    /**
     * Holds the sku ids of owned purchases found on connection; it is appended to and never
     * cleared.
     */
    internal val myAlreadyHavePurchases: ArrayList<String> = arrayListOf()

    fun build(skuIds: List<String>) {
        Logger.d(this, "Building params -> Type Billing:${billingType.value}, All sku ids:$skuIds")

        // The listener receives the result of the purchase flow started by launchBillingFlow.
        billingClient = BillingClient.newBuilder(application)
            .setListener { billingResult, purchases ->
                when (billingResult?.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        // Only the first purchase of the list is handled; a null list leads to
                        // workWithPurchase(null), which does nothing.
                        workWithPurchase(purchases?.first())
                    }
                    BillingClient.BillingResponseCode.USER_CANCELED -> {
                        sendMessage(BillingRequest.BILLING_CANCEL_PURCHASE)
                    }
                    BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                        sendMessage(BillingRequest.BILLING_SERVICE_UNVAIABLE)
                    }
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        sendMessage(BillingRequest.BILLING_ALREADY_BUY_ITEM)
                    }
                    else -> {
                        // Response codes not listed above are only logged, and no event is sent.
                        Logger.d(this, "Error on purchase dialog:[${billingResult!!.responseCode}, ${billingResult.debugMessage}]")
                    }
                }
            }
            .enablePendingPurchases()
            .build()

        //Connect to googl play console
        connectToGoogleConsole(billingClient, skuIds)
    }

    /**
     * Purchases in any state other than PURCHASED, such as pending ones, are skipped without any
     * event being sent.
     */
    private fun workWithPurchase(purchase: Purchase?) {
        purchase?.takeIf { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.let {
            // Matches on the first sku of the purchase; the result is null if the details were not
            // loaded, and that null is what gets saved.
            val currentItemPurchase = mSkuDetailsList.firstOrNull { it.sku == purchase.skus.first() }
            Preference.saveLastPurchase(currentItemPurchase)

            trackToAnalytics(purchase)

            approvePurchase(purchase)

            // The success payload is the pair of the purchase JSON and its signature, which
            // becomes a SuccessEventMessage.
            sendMessage(BillingRequest.BILLING_SUCCESS_PURCHASE, purchase.originalJson to purchase.signature)
        }
    }

    private fun trackToAnalytics(purchase: Purchase) {
        GlobalLibrary.tracker.trackPurchase(purchase.orderId, application.packageName)

        val currentItemPurchase = mSkuDetailsList.firstOrNull { it.sku == purchase.skus.first() }
        currentItemPurchase?.let {
            val currentLogger = AppEventsLogger.newLogger(application)
            // Converts micros to units, for example 4990000 / 1000000.0 = 4.99, with the currency
            // taken from the ISO code of the sku.
            currentLogger.logPurchase(BigDecimal.valueOf(it.priceAmountMicros / 1000_000.toDouble()), Currency.getInstance(it.priceCurrencyCode))
        }
    }

    private fun approvePurchase(purchase: Purchase) {
        // Purchases that are already acknowledged are skipped, so the startup check can run over
        // old purchases without acknowledging them again.
        if (purchase.isAcknowledged) {
            return
        }

        val param = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // The acknowledge result is only reported to the tracker, as text produced by
        // getStringResultAcknowledgeCode; no event is sent to notifyAction.
        val listener = AcknowledgePurchaseResponseListener { billingResult ->
            GlobalLibrary.tracker.trackEvent(EventAnalytics.IS_ACKNOWLEDGE_PURCHASE.name, "name" to purchase.skus.first(), "result" to getStringResultAcknowledgeCode(billingResult.responseCode))
        }

        billingClient?.acknowledgePurchase(param, listener)
    }

    private fun connectToGoogleConsole(billingClient: BillingClient?, skuIds: List<String>) {
        billingClient?.startConnection(object : BillingClientStateListener {

            // Reports false; nothing here reconnects.
            override fun onBillingServiceDisconnected() {
                sendMessage(BillingRequest.BILLING_CONNECT_STATUS, false)
            }

            // Reports true and starts both queries without looking at billingResult's response
            // code.
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                sendMessage(BillingRequest.BILLING_CONNECT_STATUS, true)
                buildPurchaseDetails(skuIds)

                //Check have any purchsares
                checkHaveAlreadyAnyPurchase()
            }
        })
    }

    private fun checkHaveAlreadyAnyPurchase() {
        // queryPurchases runs synchronously here and is filtered to completed purchases only.
        val purchases = billingClient?.queryPurchases(billingType.value)?.purchasesList
            ?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }

        if (purchases.isNullOrEmpty()) {
            // With no owned purchases, the event still goes out, carrying a null list.
            sendMessage(BillingRequest.BILLING_ALREADY_HAVE_PURCHASE, null)
        } else {
            // Saves the sku string of the last purchase, unlike workWithPurchase, which saves the
            // SkuDetails object.
            Preference.saveLastPurchase(purchases.last().skus.first())
            myAlreadyHavePurchases.addAll(purchases.flatMap { it.skus })
            purchases.forEach { approvePurchase(it) }

            sendMessage(BillingRequest.BILLING_ALREADY_HAVE_PURCHASE, myAlreadyHavePurchases)
        }
    }

    private fun buildPurchaseDetails(skuIds: List<String>) {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuIds)
            .setType(billingType.value)
            .build()

        billingClient?.querySkuDetailsAsync(params, object : SkuDetailsResponseListener {
            override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
                Logger.d(this@GoogleBillingLibrary, "Get sku list from google console $skuDetailsList")

                // Response code 0 is BillingResponseCode.OK.
                if (billingResult.responseCode != 0) {
                    Logger.d(this@GoogleBillingLibrary, "Error get sku list from google console ${billingResult.responseCode}")
                } else {
                    mSkuDetailsList.addAll(skuDetailsList!!)
                    // Sends the whole accumulated list, wrapped as MySkuDetails, and not just the
                    // items from this response.
                    sendMessage(BillingRequest.BILLING_ALL_PURCHASE_DETAILS_LIST, mSkuDetailsList.map { MySkuDetails(it) } as ArrayList<MySkuDetails>)
                }
            }
        })
    }

    /**
     * Emits a fixed series of events about 300 ms apart, using test sku data, without contacting
     * Google Play.
     */
    @Suppress("unused")
    fun mockEmit() {
        CoroutineScope(Dispatchers.IO).launch {
            sendMessage(BillingRequest.BILLING_CONNECT_STATUS, true)
            delay(300)
            sendMessage(BillingRequest.BILLING_ALL_PURCHASE_DETAILS_LIST, getTestPurchases().sorted().toList() as ArrayList<MySkuDetails>)
            delay(300)
            sendMessage(BillingRequest.BILLING_SUCCESS_PURCHASE, "testOrderId" to "dasadsasd")
            sendMessage(BillingRequest.BILLING_CANCEL_PURCHASE)
            delay(300)
            sendMessage(BillingRequest.BILLING_ALREADY_HAVE_PURCHASE)
        }
    }

    fun showSystemPurchaseDialog(activity: Activity, skuId: String) {
        // An empty skuId selects the first loaded sku; if nothing is loaded, the name becomes the
        // text "null", which matches nothing.
        val name = if (skuId.isEmpty()) mSkuDetailsList.firstOrNull()?.sku.toString() else skuId

        val firstItem = mSkuDetailsList.firstOrNull { it.sku == name }
        // If the sku details are not loaded, a toast is shown and no purchase flow starts.
        if (firstItem == null) {
            Toast.makeText(activity, "No purchased", Toast.LENGTH_SHORT).show()
            return
        }

        val params = BillingFlowParams.newBuilder()
            .setSkuDetails(firstItem)
            .build()

        billingClient?.launchBillingFlow(activity, params)
    }

    fun setType(type: BillingType) {
        billingType = type
    }

    /**
     * Returns null when skuName is null or its details have not been loaded.
     */
    fun getDetailsPurchaseByName(skuName: String?) = mSkuDetailsList.firstOrNull { it.sku == skuName }?.let { MySkuDetails(it) }

    /** Public fun*/
    fun notifyMainMessages() {
        // Resends the cached details and owned skus, one second apart, without querying Google
        // Play again.
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                sendMessage(BillingRequest.BILLING_ALL_PURCHASE_DETAILS_LIST, mSkuDetailsList.map { MySkuDetails(it) } as ArrayList<MySkuDetails>)
                delay(1000)
                sendMessage(BillingRequest.BILLING_ALREADY_HAVE_PURCHASE, myAlreadyHavePurchases)
            }
        }
    }

    /** Util */
    fun sendMessage(eventName: BillingRequest, bundle: Any? = null) {
        val message = createEventMessage(eventName, bundle)
        // eventName is set to the constant's name, such as BILLING_CONNECT_STATUS, and not to its
        // constructor string.
        message.eventName = eventName.name
        // Each call launches its own coroutine on Main, so notifyAction runs on the main thread
        // whichever thread called sendMessage.
        CoroutineScope(Dispatchers.Main).launch {
            notifyAction(message)
        }
    }

    private fun createEventMessage(eventName: BillingRequest, bundle: Any?): EventMessage {
        return when (eventName) {
            // as? gives a null payload for a bundle of the wrong type instead of throwing; the
            // element types inside generic lists and pairs are not checked at runtime.
            BILLING_CONNECT_STATUS -> ConnectedBillingServerEventMessage(bundle as? Boolean)
            BILLING_ALREADY_HAVE_PURCHASE -> AlreadyHavePurchaseEventMessage(bundle as? List<String>)
            BILLING_ALL_PURCHASE_DETAILS_LIST -> PurchaseDetailsEventMessage(bundle as? ArrayList<MySkuDetails>)
            BILLING_CANCEL_PURCHASE -> CancelEventMessage()
            BILLING_SUCCESS_PURCHASE -> SuccessEventMessage(bundle as? Pair<String, String>)
            BILLING_ALREADY_BUY_ITEM -> AlreadyBuyItemEventMessage()
            BILLING_SERVICE_UNVAIABLE -> PurchaseServiceDisableEventMessage()
        }
    }

    /**
     * Each constant maps to exactly one EventMessage subclass in createEventMessage, whose when
     * has no else branch, so a new constant needs a new branch there.
     */
    enum class BillingRequest(input: String) {
        BILLING_SUCCESS_PURCHASE("Success_purchase"),
        BILLING_CANCEL_PURCHASE("Cancel_purchase"),
        BILLING_ALREADY_BUY_ITEM("Alredy_buy"),
        BILLING_ALL_PURCHASE_DETAILS_LIST("Get_purchase_list"),
        BILLING_ALREADY_HAVE_PURCHASE("Already_have_purchase"),
        BILLING_CONNECT_STATUS("Connect_status"),
        BILLING_SERVICE_UNVAIABLE("SERVICE_DONT_WORK");
    }

}
