/*
 * Persists the install ID and the last purchased product name in a private SharedPreferences file
 * named "library". init must run first: until then preference is null, so saves are skipped,
 * getInstallID returns null and hasPurchase reports false.
 */
package app.helpers.mylib.common

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.global.library.common.Logger
import com.android.billingclient.api.SkuDetails

object Preference {

    private var preference: SharedPreferences? = null

    private const val LAST_BUY_PURCHASE = "LAST_PURCHASE"
    private const val INSTALL_ID = "installID"
    private const val PRODUCT_ID_KEYS = "PREMIUM_PRODUCT_ID"
    private const val PREMIUM_SALE_PRODUCT_ID_KEY = "PREMIUM_SALE_PRODUCT_ID_KEY"
    private const val IS_TRIAL_PRODUCT_KEY = "IS_TRIAL_PRODUCT"

    fun init(application: Application) {
        this.preference = application.getSharedPreferences("library", Context.MODE_PRIVATE)
    }

    fun saveInstallID(installID: String?) {
        if (installID.isNullOrEmpty()) return
        // Only values that parse as an Int are stored, so "12a" or a number beyond Int range is
        // dropped without logging.
        if (installID?.toIntOrNull() == null) return
            this.preference?.edit()?.putString(INSTALL_ID, installID)?.apply()
        Logger.d(this, "Save key $installID")
    }

    fun getInstallID(): String? {
        return this.preference?.getString(INSTALL_ID, null)
    }

    fun saveLastPurchase(skuDetails: SkuDetails?) {
        // MySkuDetails is built only for the log line; just the product id is stored.
        val mySkuDetails = MySkuDetails(skuDetails)
        this.preference?.edit()?.putString(LAST_BUY_PURCHASE, skuDetails?.sku.toString())?.apply()
        Logger.d(this,"save ${mySkuDetails.toMap()}")
    }
    fun saveLastPurchase(skuName:String){
        this.preference?.edit()?.putString(LAST_BUY_PURCHASE, skuName)?.apply()
    }
    /**
     * True once either saveLastPurchase overload has stored a non-empty name.
     */
    fun hasPurchase():Boolean{
        val item=this.preference?.getString(LAST_BUY_PURCHASE,null)
        return !item.isNullOrEmpty()
    }
    fun lastPurchase():String{
        return this.preference?.getString(LAST_BUY_PURCHASE,"").toString()
    }

}
