/*
 * Contract for billing implementations. Most setters return the instance for chaining, and the
 * shared action and waitList let a subclass hold messages emitted before a listener is attached.
 */
package app.helpers.mylib.billing

import android.app.Activity

import app.helpers.mylib.common.BillingType
import app.helpers.mylib.common.EventMessage
import app.helpers.mylib.common.MySkuDetails

abstract class BaseBilling {
  protected var action: ((EventMessage) -> Unit)? = null
  protected val waitList: ArrayList<EventMessage> = arrayListOf()
  abstract var hasPurchase: Boolean

  abstract fun build(skuIds: List<String>)

  abstract fun addListener(action: (EventMessage) -> Unit): BaseBilling

  abstract fun showPurchaseBottomDialog(activity: Activity?, skuId:String = ""): BaseBilling

  abstract fun setBillingMode(type: BillingType): BaseBilling

  /**
   * Does nothing by default, so a subclass must override it to deliver messages to action or queue
   * them in waitList.
   */
  protected open fun notify(eventMessage: EventMessage) {
  }

  abstract fun getDetailsPurchaseBySkuName(skuName: String?): MySkuDetails

  /**
   * Use for testing. Call addListener afterwards to receive the emitted messages.
   */
  abstract fun mockEmit(): BaseBilling
}
