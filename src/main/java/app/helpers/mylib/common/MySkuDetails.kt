/*
 * Holds a billing product's details in plain fields, built from a SkuDetails, from JSON written by
 * toMap, or from a name and a period. toMap and the JSON constructor use the same keys, so a round
 * trip restores every field except jsonBody. compareTo orders instances by subscription period.
 */
package app.helpers.mylib.common

import com.android.billingclient.api.SkuDetails
import org.json.JSONObject

class MySkuDetails : Comparable<MySkuDetails> {
    var name=""
    var jsonBody=""
    var description=""
    var priceWithCurrency = ""
    var currency = ""
    var duration =DatePurchase.NOTHING
    var type =BillingType.SUBSCRIBE
    var isTrial=false
    var price =0f
    constructor(skuDetails: SkuDetails?) {
        if (skuDetails != null) {
            name = skuDetails.sku
            jsonBody = skuDetails.originalJson
            // Any non-empty free trial period string marks the product as a trial.
            isTrial = skuDetails.freeTrialPeriod.isNotEmpty()
            // priceAmountMicros counts millionths of the currency unit, so 4990000 becomes 4.99.
            price = skuDetails.priceAmountMicros / 1000000.toFloat()
            priceWithCurrency = skuDetails.price
            description = skuDetails.description.toString()
            currency = skuDetails.priceCurrencyCode
            // Period and type strings that match no entry become YEAR and SUBSCRIBE respectively.
            duration = DatePurchase.calc(skuDetails.subscriptionPeriod)
            type = BillingType.instance(skuDetails.type)
        }
    }

    /**
     * Any parse failure is swallowed: fields read before the failing key keep their parsed values
     * and the rest keep their defaults.
     */
    constructor(jsonBody: String) {
        try {
            val json = JSONObject(jsonBody)
            name = json.getString("name")
            isTrial = json.getBoolean("isTrial")
            description = json.getString("description")
            price = json.getDouble("price").toFloat()
            priceWithCurrency = json.getString("priceWithCurrency")
            currency = json.getString("currency")
            duration = DatePurchase.calc(json.getString("duration"))
            type = BillingType.instance(json.getString("type"))
        } catch (_: Throwable) {
        }
    }

    /**
     * Sets only the name and period; every other field keeps its default, such as SUBSCRIBE and a
     * price of zero.
     */
    constructor(name: String, duration: DatePurchase) {
        this.name = name
        this.duration = duration
    }


    /**
     * DAY_7, DAY_3 and NOTHING all yield an empty string.
     */
    fun getDurationFormat(): String {
        return when (duration) {
            DatePurchase.WEEK -> "1-WEEK"
            DatePurchase.MONTH -> "1-MONTH"
            DatePurchase.MONTH_3 -> "3-MONTH"
            DatePurchase.MONTH_6 -> "6-MONTH"
            DatePurchase.YEAR -> "1-YEAR"
            else -> ""
        }
    }

    /**
     * Ranks WEEK, MONTH, MONTH_3 and MONTH_6 in that order ahead of all other periods. For
     * example, WEEK against YEAR gives -1, YEAR against WEEK gives 1, and equal periods give 0.
     */
    override fun compareTo(other: MySkuDetails): Int {
        return if ((!duration.isWeek() || other.duration.isWeek()) && (!duration.isMonth() || other.duration.isWeek() || other.duration.isMonth()) && (!duration.is3Month() || other.duration.isMonth() || other.duration.isWeek() || other.duration.is3Month()) && (!duration.is6Month() || other.duration.isMonth() || other.duration.isWeek() || other.duration.is3Month() || other.duration.is6Month())) {
            if (duration == other.duration) {
                0
            } else 1
        } else -1
    }
    /**
     * Duration and type are written as their string values, which calc and instance map back to
     * entries.
     */
    fun toMap(): String {
        val map= JSONObject()
        map.put("name", name)
        map.put("isTrial", isTrial)
        map.put("description", description)
        map.put("price", price)
        map.put("priceWithCurrency", priceWithCurrency)
        map.put("currency", currency)
        map.put("duration", duration.value)
        map.put("type",type.value)
        return map.toString()
    }
}
