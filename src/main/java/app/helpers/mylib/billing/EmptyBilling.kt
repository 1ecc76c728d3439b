/*
 * No-op billing for when no real billing exists. Each call only logs, the chaining methods return
 * this, and no listener is stored, so no message is ever delivered.
 */
package app.helpers.mylib.billing

import android.app.Activity

import app.global.library.common.Logger
import app.helpers.mylib.common.BillingType
import app.helpers.mylib.common.EventMessage
import app.helpers.mylib.common.MySkuDetails

class EmptyBilling : BaseBilling() {
  /**
   * Nothing in this class changes it from false.
   */
  override var hasPurchase: Boolean = false

  override fun build(skuIds: List<String>) {
    Logger.d(this, "Builder is empty")
  }

  override fun addListener(action: (EventMessage) -> Unit): BaseBilling {
    Logger.d(this, "Listener is empty")
    return this
  }

  override fun showPurchaseBottomDialog(activity: Activity?, skuId:String): BaseBilling {
    Logger.d(this, "Billing not init")
    return this
  }

  override fun setBillingMode(type: BillingType): BaseBilling {
    Logger.d(this, "Billing not init")
    return this
  }

  override fun getDetailsPurchaseBySkuName(skuName: String?): MySkuDetails {
    Logger.d(this, "Billing not init")
    // Returns a wrapper around null instead of throwing, so callers must handle empty details.
    return MySkuDetails(null)
  }

  override fun mockEmit(): BaseBilling {
    Logger.d(this, "Billing not init")
    return this
  }

}
