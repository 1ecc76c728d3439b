/*
 * Maps a Play Billing response code to a readable label for logging.
 */
package app.helpers.mylib.billing

import com.android.billingclient.api.BillingClient

/**
 * A null or unlisted code gives "Undefine". Some labels differ from the constant names, such as
 * "DISCONNECTED" for SERVICE_DISCONNECTED and "CANCELED" for USER_CANCELED, so match on the
 * returned text rather than on the constant name.
 */
fun getStringResultAcknowledgeCode(code: Int?) =
    when (code) {
      BillingClient.BillingResponseCode.ERROR -> "ERROR"
      BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"
      BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
      BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
      BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "DISCONNECTED"
      BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"
      BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
      BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED "
      BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
      BillingClient.BillingResponseCode.USER_CANCELED -> "CANCELED"
      BillingClient.BillingResponseCode.OK -> "OK"
      BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> "SERVICE_TIMEOUT "
      else -> "Undefine"
    }
